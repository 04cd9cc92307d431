/*
 * Shows a dialog of sort choices built in Compose and reports the chosen key back. setSortListener
 * must be called before the view is created, because the content reads the current key and
 * listener at composition time. Choosing a row sends that option's key to the listener and then
 * closes the dialog. The keys offered, "default" and "asc", are the same strings
 * ProfilePagingSource compares against.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import com.sellara.calrolix.R

class SortOptionDialog : DialogFragment() {

    private var listener: SortSelectionListener? = null
    /**
     * Stays "default" unless setSortListener changes it before onCreateView runs.
     */
    private var currentBackendValue = "default"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        // ✅ Transparent window background
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches.
        return ComposeView(requireContext()).apply {
            // ✅ Detach when view is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    // With no listener set, a selection only dismisses the dialog.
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
     * Must come before the dialog is shown; the value is matched against the option keys to mark
     * the current choice.
     */
    fun setSortListener(currentValue: String, listener: SortSelectionListener) {
        this.currentBackendValue = currentValue
        this.listener = listener
    }
}

/**
 * The sort choices, one row each, with the current key marked; a tap hands the option's key to
 * onSelect.
 */
@Composable
fun SortDialogContent(options: List<SortOption>, current: String, onSelect: (String) -> Unit) {
    Surface(shape = RoundedCornerShape(12.dp)) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // Both the row and its radio button call onSelect with the same key, so either tap
            // reports the choice.
            options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(option.value) }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Marked by exact key equality, so a current value matching no option leaves
                    // every button unselected.
                    RadioButton(selected = option.value == current, onClick = { onSelect(option.value) })
                    Text(text = option.label)
                }
            }
        }
    }
}
