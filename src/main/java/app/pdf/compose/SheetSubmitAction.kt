/*
 * Each invocation submits the same captured text and flags, then starts hiding the sheet in a
 * coroutine on the given scope.
 */
package app.pdf.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hands the text and both flags to the callback, then hides the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class SheetSubmitAction(
    private val onSubmit: (String, Boolean, Boolean) -> Unit,
    private val text: String?,
    private val isChecked: Boolean,
    private val isConfirmed: Boolean,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() {
        // A null text throws here, before the callback or the hide runs.
        onSubmit(text!!, isChecked, isConfirmed)
        // Kind 2 is outside 3..7, so the launched block calls hide.
        scope.launch(block = SheetVisibilityLambda(2, sheetState))
    }
}
