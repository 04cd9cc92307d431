/*
 * Pairs a keyboard-dismiss callback with a read-only view of the visibility flag.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class KeyboardState(
    val dismissKeyboard: () -> Unit,
    isKeyboardVisible: MutableState<Boolean>
) {
    private val isKeyboardVisible: State<Boolean> = isKeyboardVisible
}
