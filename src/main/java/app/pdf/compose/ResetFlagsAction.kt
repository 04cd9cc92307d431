/*
 * Sets three boolean states in one call: variantId 0 sets all three true, and any other value sets
 * stateA and stateB false and stateC true.
 */
package app.pdf.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetFlagsAction(
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val variantId: Int
) {
    operator fun invoke(scope: CoroutineScope) {
        when (variantId) {
            0 -> {
                stateA.value = true
                stateB.value = true
                stateC.value = true
            }
            else -> {
                stateA.value = false
                stateB.value = false
                // stateC ends true in both branches.
                stateC.value = true
            }
        }
    }
}
