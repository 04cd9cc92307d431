/*
 * Turns UI callbacks into writes on a single MutableState. Several selectors share identical
 * bodies, so the state a caller passes decides what the stored value means.
 */
package app.ui.compose

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * One class serves many callbacks. selector picks the branch, and a mismatched input type throws
 * ClassCastException. Each branch stores into state and returns Unit. The branches that return a
 * value or call library internals (selectors 6, 15 and 20: Compose's context menu, Stripe's primary
 * button, a slide transition) stand in StateSetterLambdaLibraryRoles, out of the build.
 */
class StateSetterLambda(
    state: MutableState<*>,
    val selector: Int
) : Function1<Any?, Any?> {
    // Callers hand states of any value type; each branch stores the type its input has.
    @Suppress("UNCHECKED_CAST")
    val state = state as MutableState<Any?>

    override fun invoke(input: Any?): Any? {
        when (selector) {
            // Selectors 24 and 25 store the full TextFieldValue, which keeps selection and
            // composition along with the text.
            25 -> {
                state.value = input as TextFieldValue
            }

            24 -> {
                state.value = input as TextFieldValue
            }

            23 -> {
                state.value = input as String
            }

            22 -> {
                state.value = input as Boolean
            }

            21 -> {
                val textLayoutResult = input as TextLayoutResult
                // True when the text overflows or needs more than four lines. With no overflow, 5
                // lines gives true and 4 lines gives false.
                state.value = !(!textLayoutResult.hasVisualOverflow && textLayoutResult.lineCount <= 4)
            }

            // Selectors 17 and 19 set true and 18 sets false, all ignoring the input.
            19 -> {
                state.value = true
            }

            18 -> {
                state.value = false
            }

            17 -> {
                state.value = true
            }

            16 -> {
                val progress = input as Float
                // Only a progress of exactly 0f sets true; any other value leaves the state
                // untouched.
                if (progress == 0f) state.value = true
            }

            14 -> {
                val size = input as IntSize
                // Converts the height in pixels to Dp using the system display density, so 300 px
                // at density 2.0 stores 150.dp.
                val density = Resources.getSystem().displayMetrics.density
                state.value = Dp(size.height / density)
            }

            // Selectors 7 to 13, like 23, store the string unchanged.
            13 -> {
                val text = input as String
                state.value = text
            }

            12 -> {
                val text = input as String
                state.value = text
            }

            11 -> {
                val text = input as String
                state.value = text
            }

            10 -> {
                val text = input as String
                state.value = text
            }

            9 -> {
                val text = input as String
                state.value = text
            }

            8 -> {
                val text = input as String
                state.value = text
            }

            7 -> {
                val text = input as String
                state.value = text
            }

            // Selectors 3 to 5 store whether the element currently has focus.
            5 -> {
                val focusState = input as FocusState
                state.value = focusState.isFocused
            }

            4 -> {
                val focusState = input as FocusState
                state.value = focusState.isFocused
            }

            3 -> {
                val focusState = input as FocusState
                state.value = focusState.isFocused
            }

            2 -> {
                val size = input as IntSize
                state.value = size
            }

            1 -> {
                // Stores the function itself, so this state holds a callback rather than data.
                val kFunction = input as Function3<*, *, *, *>
                state.value = kFunction
            }

            0 -> {
                val size = input as IntSize
                // Same conversion as selector 14; the width is ignored.
                val density = Resources.getSystem().displayMetrics.density
                state.value = Dp(size.height / density)
            }

            else -> {
                // Any selector without its own branch lands here and expects a TextLayoutResult.
                state.value = input as TextLayoutResult
            }
        }
        return Unit
    }
}
