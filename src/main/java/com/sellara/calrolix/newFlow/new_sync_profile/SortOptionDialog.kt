package com.sellara.calrolix.newFlow.new_sync_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import com.sellara.calrolix.R

class SortOptionDialog : DialogFragment() {

    private var listener: SortSelectionListener? = null
    /**
     * These fields are not kept in arguments, so a recreated dialog starts with "default" and no
     * listener.
     */
    private var currentBackendValue = "default"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        // ✅ Transparent window background
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return ComposeView(requireContext()).apply {
            // ✅ Detach when view is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    // A pick notifies the listener if one is set, then always dismisses.
                    SortDialogContent(
                        options = listOf(
                            SortOption(stringResource(R.string.text_default), "default"),
                            SortOption(stringResource(R.string.text_ascending), "asc"),
                        ),
                        current = currentBackendValue,
                        onSelect = {
                            listener?.onSortSelected(it)
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Call before the view is created; the value is read when the content is composed.
     */
    fun setSortListener(currentValue: String, listener: SortSelectionListener) {
        this.currentBackendValue = currentValue
        this.listener = listener
    }
}
