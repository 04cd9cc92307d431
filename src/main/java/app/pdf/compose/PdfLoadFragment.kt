package app.pdf.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * The premium report tab of the kundli, numerology, varshphal and lal kitab screens: the report
 * page of [title] (reports/{title}) without the back header; its buy button opens the report form.
 */
class PdfLoadFragment : Fragment() {
    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Set once the tab's back action has left for the home screen.
                val leftForHome = remember { mutableStateOf(false) }
                Scaffold { innerPadding -> PdfLoadScaffoldContent(this@PdfLoadFragment, leftForHome).invoke(innerPadding) }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(title: String): PdfLoadFragment =
            PdfLoadFragment().apply { arguments = Bundle().apply { putString("title", title) } }
    }
}
