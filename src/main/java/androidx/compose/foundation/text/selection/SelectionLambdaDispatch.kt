/*
 * A one-argument callback holding three captured values and a kind a that selects which selection
 * or context menu helper receives them, together with the argument. The type expected in each
 * field changes with a; b, for instance, may be a MultiSelectionLayout, MouseSelectionObserver,
 * State or TextFieldSelectionManager.
 */
package androidx.compose.foundation.text.selection

import Pb.H_2

import android.content.Context

import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

class i(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int,
    @JvmField val d: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (a) {
        0 -> MultiSelectionLayout.a(
            b as MultiSelectionLayout,
            c as MutableLongObjectMap<*>,
            d as Selection,
            p1 as SelectableInfo,
        )

        1 -> c(
            b as MouseSelectionObserver,
            c as SelectionAdjustment,
            d as Ref.BooleanRef,
            p1 as PointerInputChange,
        )

        2 -> g(
            b as State<*>,
            c as TextFieldSelectionManager,
            d as ContextMenuState,
            p1 as ContextMenuScope,
        )

        else -> i(
            b as TextFieldSelectionManager,
            c as H_2,
            d as Context,
            p1 as TextContextMenuBuilderScope,
        )
    }
}
