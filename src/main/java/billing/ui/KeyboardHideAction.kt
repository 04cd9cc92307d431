/*
 * Keyboard action callback that hides the software keyboard.
 */
package billing.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?,
    private val kind: Int
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(scope: KeyboardActionScope) {
        // Every branch, including the default, calls hide, so kind has no effect on the result; a
        // null controller makes it do nothing.
        when (kind) {
            0 -> controller?.hide()
            1 -> controller?.hide()
            2 -> controller?.hide()
            3 -> controller?.hide()
            else -> controller?.hide()
        }
    }
}
