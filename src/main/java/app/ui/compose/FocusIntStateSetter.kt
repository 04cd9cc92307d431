/*
 * Tracks in a shared int state which field has focus. Gaining focus writes `focusId`, and losing
 * it writes -1 only when `clearOnUnfocus` is set.
 */
package app.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

class FocusIntStateSetter(
    val focusId: Int,
    val clearOnUnfocus: Boolean,
    val intState: MutableIntState,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            intState.intValue = focusId
        } else if (!focusState.isFocused && clearOnUnfocus) {
            intState.intValue = -1
        }
    }
}
