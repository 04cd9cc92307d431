/*
 * A two-argument callback whose kind a chooses between two helpers. Kind 0 gives the captured
 * Ref.LongRef, pointer change and offset to the SelectionGesturesKt down-resolution helper. Any
 * other kind gives the captured layout coordinates and two selectables to
 * SelectionRegistrarImpl.a.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates

import kotlin.jvm.internal.Ref

class q(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> `SelectionGesturesKt$touchSelectionSubsequentPress$downResolution$1`.g(
            b as Ref.LongRef,
            p1 as PointerInputChange,
            p2 as Offset,
        )

        else -> SelectionRegistrarImpl.a(
            b as LayoutCoordinates,
            p1 as Selectable,
            p2 as Selectable,
        )
    }
}
