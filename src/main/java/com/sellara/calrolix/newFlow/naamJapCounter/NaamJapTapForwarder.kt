/*
 * A pointer-input handler that turns every completed tap into a call to handleIncrement, passing
 * the tap's position.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class NaamJapTapForwarder(
    val handleIncrement: (Offset) -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Only onTap is given, so taps are reported without waiting to rule out a double tap, and
        // the offset is local to the element.
        detectTapGestures(onTap = { offset -> forwardTap(handleIncrement, offset) })
    }

    companion object {
        private fun forwardTap(handleIncrement: (Offset) -> Unit, offset: Offset) {
            handleIncrement(offset)
        }
    }
}
