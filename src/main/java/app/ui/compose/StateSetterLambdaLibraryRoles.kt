package app.ui.compose

// Branches of StateSetterLambda that only library internals create (selector 6: Compose's text
// context menu; 15: Stripe's primary button; 20: an animated content's slide transition, through
// app.functions.SwitchFunction that no file holds). Only the state setters stay in
// StateSetterLambda; this stays out of the build (build/excluded.txt).

import androidx.compose.runtime.MutableState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.ui.layout.LayoutCoordinates
import app.functions.SwitchFunction
import app.paymentsheet.PrimaryButtonState

class StateSetterLambdaLibraryRoles(
    val state: MutableState<Any?>,
    val selector: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (selector) {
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

            15 -> {
                // Does nothing when the state is null or has no onClick.
                val clickAction = (state.value as PrimaryButtonState?)?.onClick
                clickAction?.invoke()
            }

            6 -> {
                // Returns that call's result instead of Unit.
                return BasicTextContextMenuProviderKt.b(state, input as LayoutCoordinates)
            }

        }
        return Unit
    }
}
