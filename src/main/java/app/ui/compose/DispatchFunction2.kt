/*
 * Folds several unrelated two-argument callbacks into one Function2, and `kind` picks which body
 * runs. `owner` and `extra` hold the captured values, cast to the type that branch expects, while
 * `p1` and `p2` are the arguments of the call. Kind 0 pushes field values into form controllers,
 * but only when a dismiss flag changes. The other kinds pass their arguments on to Compose library
 * functions, in a different order where the callee needs it.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

class DispatchFunction2(
    val kind: Int,
    val owner: Any,
    val extra: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 5 have their own branch; any other value, negatives included, runs the last
        // branch.
        return when (kind) {
            0 -> {
                owner as BottomSheetDismissHandler
                extra as Map<*, *>?
                p1 as List<*>
                var isDismissChanged = p2 as Boolean?
                // Values are only re-applied when the flag changed; otherwise null is returned.
                if (isDismissChanged != owner.lastDismissState) {
                    // Storing the new flag makes a second call with the same flag return null. For
                    // example, with last false, a call with true applies and records true, and a
                    // following call with true returns null. A change to a null flag is recorded
                    // but applies nothing, because of the null check below.
                    owner.lastDismissState = isDismissChanged
                } else {
                    isDismissChanged = null
                }
                val confirmationHandler = owner.confirmationHandler
                // When `hideConfirmation` is set, null goes to vb.b_2.x0 in place of the handler.
                // `allFields` is computed on every call, including calls that end up returning
                // null.
                val confirmationIfShowing = if (owner.hideConfirmation) null else confirmationHandler
                val allFields = vb.f_2.r1(p1, vb.b_2.x0(confirmationIfShowing) as Collection<*>)
                if (isDismissChanged != null) {
                    // A true flag applies `extra`, or vb.g_2.a when `extra` is null. A false flag
                    // rebuilds values from `storedValues`.
                    val fields: Map<*, *> = if (isDismissChanged) {
                        extra ?: vb.g_2.a
                    } else {
                        val stored = owner.storedValues
                        // The LinkedHashMap keeps the stored entries' order. Its starting capacity
                        // comes from vb.j_2.L applied to the entry count.
                        LinkedHashMap<Any?, String>(vb.j_2.L(stored.size)).also { map ->
                            val values = owner.currentValues
                            for (entry in stored.entries) {
                                // The PASSTHROUGH entry keeps its stored string, and every other
                                // key takes its entry from `currentValues`, or "" when that is
                                // missing or null. For example, stored {PASSTHROUGH→"x", A→"a"}
                                // with current {A→"b"} gives {PASSTHROUGH→"x", A→"b"}, and with A
                                // absent it gives A→"".
                                val value = if (entry.key == FieldKey.PASSTHROUGH) {
                                    entry.value as String
                                } else {
                                    values[entry.key] as String? ?: ""
                                }
                                map[entry.key] = value
                            }
                        }
                    }
                    // Every element must be a FieldController, or the cast throws partway through
                    // the loop.
                    for (item in allFields) {
                        (item as FieldController).applyValues(fields)
                    }
                    // Unit means values were applied and null means the flag was unchanged.
                    // Callers can tell the two cases apart.
                    Unit
                } else {
                    null
                }
            }
            1 -> {
                owner as TextFieldSelectionState
                extra as CoroutineScope
                p1 as TextContextMenuBuilderScope
                p2 as Context
                // The Context `p2` goes before the builder scope `p1`, which reverses the call's
                // argument order.
                TextFieldSelectionState_androidKt.b(owner, extra, p2, p1)
            }
            2 -> {
                owner as Function2<Any?, Any?, Any>
                extra as SelectionManager
                p1 as Composer
                p2 as Int
                // The arguments pass through in the order the call received them.
                SelectionContainerKt.g(owner, extra, p1, p2)
            }
            3 -> {
                owner as TextFieldSelectionManager
                extra as CoroutineScope
                p1 as TextContextMenuBuilderScope
                p2 as Context
                // As in kind 1, `p2` and `p1` are swapped for the callee.
                TextFieldSelectionManager_androidKt.l(owner, extra, p2, p1)
            }
            4 -> {
                owner as MovableContent<Any?>
                p1 as Composer
                p2 as Int
                // `extra` is passed without a cast, so any value or null reaches the callee.
                ComposerImpl.c(owner, extra, p1, p2)
            }
            5 -> {
                owner as RememberManager
                extra as SlotWriter
                // `p1` may be null, and `p2` is passed without a cast.
                p1 as Int?
                ComposerImplKt.b(owner, extra, p1, p2)
            }
            else -> {
                owner as ac.b_2
                extra as SavedStateConfiguration
                p1 as SaverScope
                // Every `kind` without its own branch lands here, so these casts throw for
                // arguments meant for another branch.
                SerializableSaverKt.b(owner, extra, p1, p2)
            }
        }
    }
}
