/*
 * Hosts a single Lal Kitab screen inside a Compose view held by a view binding, choosing what to
 * draw from a string key passed in the fragment arguments. newInstance stores the key, onCreate
 * reads it back, onCreateView inflates the binding, and onViewCreated sets the themed content, so
 * the key is always read before content is chosen. Most screens receive the activity-scoped view
 * model and the current dynamic colors, while the intro screen takes neither.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.binding.FrameComposeBinding
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabRepository
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalkitabViewModelFactory
import com.sellara.calrolix.newastrology.BaseAstroFragment
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import kotlin.jvm.JvmStatic
import theme.LocalDynamicColors
import theme.AppTheme

private const val ARG_PARAM1 = "param1"

class LalkitabFragment : BaseAstroFragment() {

    // Shared with the host activity, so every Lal Kitab screen uses the same ViewModel.
    private val viewModel: LalKitabViewModel by createViewModelLazy(
        LalKitabViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { LalkitabViewModelFactory(LalKitabRepository(RetroApiClient)) }
    )

    /**
     * Holds the screen key read in onCreate; it must match one of the strings in onViewCreated for
     * any content to appear.
     */
    private var screen: String? = null
    /**
     * Kept nullable so it can be dropped in onDestroyView while the fragment instance lives on.
     */
    private var binding: FrameComposeBinding? = null

    companion object {

        @JvmStatic
        fun newInstance(screen: String) =
            LalkitabFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onCreate, or screen stays null.
                    putString("param1", screen)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, screen stays null and no content is set.
        arguments?.let {
            screen = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FrameComposeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is no else branch, so an unrecognized key leaves the Compose view blank instead of
        // failing.
        when (screen) {
            "lalkitab_intro" -> {
                binding?.composeView?.setContent {
                    AppTheme {
                        // The intro screen gets no view model or colors, so it cannot show data
                        // from the repository.
                        ComposableSingletonsLalkitabFragmentKt.lalKitabIntro()
                    }
                }
            }

            "lalkitab_house" -> {
                binding?.composeView?.setContent {
                    AppTheme {
                        // Read inside the AppTheme block, so the colors come from that
                        // provider's scope.
                        val localColors = LocalDynamicColors.current
                        LalKitabHouseContent(viewModel, localColors)
                    }
                }
            }

            "lalkitab_chart" -> {
                binding?.composeView?.setContent {
                    AppTheme {
                        val localColors = LocalDynamicColors.current
                        LalKitabChart(viewModel, localColors)
                    }
                }
            }

            "lalkitab_debts" -> {
                binding?.composeView?.setContent {
                    AppTheme {
                        val localColors = LocalDynamicColors.current
                        LalKitabDebtsContent(viewModel, localColors)
                    }
                }
            }

            "lalkitab_planets" -> {
                binding?.composeView?.setContent {
                    AppTheme {
                        val localColors = LocalDynamicColors.current
                        LalKitabPlanetContent(viewModel, localColors)
                    }
                }
            }

            "lalkitab_remedies" -> {
                binding?.composeView?.setContent {
                    AppTheme {
                        val localColors = LocalDynamicColors.current
                        LalKitabRemediesContent(viewModel, localColors)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; a later onCreateView inflates and
        // stores a fresh binding.
        binding = null
    }

}
