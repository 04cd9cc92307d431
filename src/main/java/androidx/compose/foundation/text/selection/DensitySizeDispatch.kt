/*
 * Applies a size to a shared state holder: the kind a picks what to do with the argument, using
 * the captured density b and state c. Kinds 0 and 3 pass a DpSize to b and f. Kinds 1 and 2
 * forward a Function0 to the android selection helpers. All other kinds read a LayoutCoordinates
 * and store its pixel height, converted to Dp, in the state.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

import com.stripe.android.paymentelement.embedded.manage.ManageActivity

@Suppress("UNCHECKED_CAST")
class w(
    @JvmField val b: Density,
    @JvmField val c: MutableState<*>,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val tempState = c
        val tempDensity = b
        val tempKind = a
        return when (tempKind) {
            0 -> b(tempDensity, tempState, p1 as DpSize)
            1 -> SelectionManager_androidKt.j(tempDensity, tempState, p1 as Function0<*>)
            2 -> TextFieldSelectionManager_androidKt.j(tempDensity, tempState, p1 as Function0<*>)
            3 -> f(tempDensity, tempState, p1 as DpSize)
            4 -> {
                val coordinates = p1 as LayoutCoordinates
                // toDp needs a Density receiver, so the conversion runs inside with(tempDensity);
                // for example, a height of 96 px at density 2.0 is stored as 48.dp.
                with(tempDensity) {
                    (tempState as MutableState<Any?>).value = coordinates.size.height.toDp()
                }
            }
            else -> {
                val coordinates = p1 as LayoutCoordinates
                val manageActivityValue = ManageActivity.g
                with(tempDensity) {
                    (tempState as MutableState<Any?>).value = coordinates.size.height.toDp()
                }
            }
        }
    }
}
