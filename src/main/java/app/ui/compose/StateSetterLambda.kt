package app.ui.compose

import android.content.res.Resources
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.functions.SwitchFunction
import app.paymentsheet.PrimaryButtonState

/**
 * One class serves many callbacks. selector picks the branch, and a mismatched input type throws
 * ClassCastException. Only selectors 6 and 20 return a value; the others store into state and
 * return Unit.
 */
class StateSetterLambda(
    val state: MutableState<Any?>,
    val selector: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (selector) {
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
                // True when the text overflowed or spans more than four lines. For example, five
                // lines gives true and three lines without overflow gives false.
                state.value = !(!textLayoutResult.hasVisualOverflow && textLayoutResult.lineCount <= 4)
            }

            20 -> {
                // Picks the slide direction from whether the current state is 0, and returns the
                // transition instead of Unit.
                val shouldSlideRight = (state.value as Number).toInt() == 0

                return if (shouldSlideRight) {
                    val slideInRight = slideInHorizontally(initialOffsetX = SwitchFunction(22))
                    val slideOutLeft = slideOutHorizontally(targetOffsetX = SwitchFunction(23))
                    slideInRight togetherWith slideOutLeft
                } else {
                    val slideInLeft = slideInHorizontally(initialOffsetX = SwitchFunction(24))
                    val slideOutRight = slideOutHorizontally(targetOffsetX = SwitchFunction(22))
                    slideInLeft togetherWith slideOutRight
                }
            }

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
                // Only a progress of exactly 0f sets the flag. Other values leave state unchanged.
                if (progress == 0f) state.value = true
            }

            15 -> {
                // Does nothing when the state is null or has no onClick.
                val clickAction = (state.value as PrimaryButtonState?)?.onClick
                clickAction?.invoke()
            }

            14 -> {
                val size = input as IntSize
                // Converts pixels to dp with the system display density, not the composition's.
                // For example, 300 px at density 2.0 gives 150.dp.
                val density = Resources.getSystem().displayMetrics.density
                state.value = Dp(size.height / density)
            }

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

            6 -> {
                // Returns that call's result instead of Unit.
                return BasicTextContextMenuProviderKt.b(state, input as LayoutCoordinates)
            }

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
                val kFunction = input as Function3<*, *, *, *>
                state.value = kFunction
            }

            0 -> {
                val size = input as IntSize
                val density = Resources.getSystem().displayMetrics.density
                state.value = Dp(size.height / density)
            }

            else -> {
                // Any selector not listed above must receive a TextLayoutResult.
                state.value = input as TextLayoutResult
            }
        }
        return Unit
    }
}
