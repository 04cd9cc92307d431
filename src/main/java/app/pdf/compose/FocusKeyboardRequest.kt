/*
 * Wraps a focus request plus a keyboard show as a no-argument function, so it can be passed
 * anywhere a () -> Unit callback is expected.
 */
package app.pdf.compose

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Requests focus on [focusRequester] and shows the software keyboard, if one is available.
 */
class FocusKeyboardRequest(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Focus is requested before show(); a null controller silently skips the keyboard
                // step.
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            else -> {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
    }
}
