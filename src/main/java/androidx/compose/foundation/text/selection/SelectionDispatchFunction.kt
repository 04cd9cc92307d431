/*
 * A one-argument callback whose kind a picks which of five helpers receives the captured value b
 * together with the argument. Kind 0 places a captured list during layout, and every kind from 4
 * upward goes to TextFieldSelectionManager.b with layout coordinates.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable

import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * Unlike the other dispatch classes, the constructor takes the captured value first and the kind
 * second.
 */
class B_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (a) {
        0 -> `SimpleLayoutKt$SimpleLayout$1$1`.a(
            b as ArrayList<*>,
            p1 as Placeable.PlacementScope,
        )

        1 -> f(
            b as MutableState<*>,
            p1 as Selection?,
        )

        2 -> a(
            b as MouseSelectionObserver,
            p1 as PointerInputChange,
        )

        3 -> a(
            b as Ref.BooleanRef,
            p1 as SelectableInfo,
        )

        else -> TextFieldSelectionManager.b(
            b as TextFieldSelectionManager,
            p1 as LayoutCoordinates,
        )
    }
}
