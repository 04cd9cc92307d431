/*
 * Shows a dialog whose only view is a ComposeView drawing ProfileSheetContent, which reports the
 * user's choice through callback and then dismisses this fragment.
 */
package com.sellara.calrolix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import base.BaseDialogFragment

class ComposeProfileSelectionSheet : BaseDialogFragment() {
    /**
     * Read at event time by ProfileSheetContent; if still null, a choice closes the dialog without
     * notifying anyone.
     */
    @JvmField
    var callback: ProfileSheetCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ProfileSheetContent(this@ComposeProfileSelectionSheet).invoke()
            }
        }
    }
}
