/*
 * Holds several suspend flow-step bodies in one class, and `kind` selects which one runs, with
 * `captured` carrying that body's captured value. In kinds 0 to 5 and the last branch, the first
 * argument is a FlowCollector and the second is the upstream value or array of combined values.
 * Each of those branches emits one value, except kind 4, which forwards a whole flow. Kind 6
 * differs: it takes a chat session and an action and hands them to a callback holder instead of
 * emitting.
 */
package app.ui.compose

import chat.ChatAction
import app.chat.ChatCallbackHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.ChatSession
import app.media.parcel.PaymentMethodSelection
import payment.SelectionCallback
import sources.SourceGroup
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6

class EmitLambda(
    val captured: Any?,
    val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(collector: Any?, value: Any?): Any? {
        // Kinds 0 to 6 have their own branch; any other value runs the last branch.
        return when (kind) {
            0 -> {
                collector as FlowCollector<Any?>
                val values = kotlin.collections.c.J0(value as Array<Any?>) as Iterable<*>
                val first = (vb.f_2.y1((captured as CombinedFlow).flows, values) as Iterable<*>)
                    .firstNotNullOfOrNull { it as ResultSource? }
                collector.emit(first)
            }
            1 -> {
                collector as FlowCollector<Any?>
                // This branch handles a failure: the error is not rethrown, and a fallback value
                // built from a fresh session is emitted downstream.
                val t = value as Throwable
                val session = (captured as J4.c0_2).b.a(null)
                val fallback = J4.H_2(session, null, null)
                // StringBuilder writes "null" into the message when the throwable has no message.
                androidx.datastore.preferences.protobuf.a_2.v(
                    StringBuilder("Init session datastore failed with exception message: ")
                        .append(t.message).append(". Emit fallback session "),
                    session.a,
                    "FirebaseSessions",
                )
                collector.emit(fallback)
            }
            2 -> {
                collector as FlowCollector<Any?>
                val asArr = value as Array<Any?>
                val current = captured as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                // The array needs at least five elements, mapped in order to the five parameters;
                // a shorter array throws an index error.
                val res = current.invoke(asArr[0], asArr[1], asArr[2], asArr[3], asArr[4])
                collector.emit(res)
            }
            3 -> {
                collector as FlowCollector<Any?>
                val asArr = value as Array<Any?>
                val current = captured as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                // As in kind 2, but six elements are required.
                val res = current.invoke(asArr[0], asArr[1], asArr[2], asArr[3], asArr[4], asArr[5])
                collector.emit(res)
            }
            4 -> {
                val current = captured as Function1<Any?, Flow<Any?>>
                // emitAll suspends until the returned flow completes, so every value it produces
                // reaches the collector before this call returns.
                val flow = current.invoke(value)
                (collector as FlowCollector<Any?>).emitAll(flow)
            }
            5 -> {
                collector as FlowCollector<Any?>
                val current = captured as suspend (Any?) -> Any?
                val outFlow = current.invoke(value)
                // The suspend function's result is emitted as one value, even when it is itself a
                // flow.
                collector.emit(outFlow)
            }
            6 -> {
                val deps = captured as PaymentMethodSelection
                val session = collector as ChatSession
                val selection = value as ChatAction
                // The holder is fetched from the provider on every call, and the cast throws if
                // the provider returns another type.
                val t = deps.holderProvider.get() as ChatCallbackHolder
                t.handle(session, selection, SelectionCallback(deps, 1))
            }
            else -> {
                collector as FlowCollector<Any?>
                val values = kotlin.collections.c.J0(value as Array<Any?>) as Iterable<*>
                // The result is cast to ResultSource?, so an emitted value of any other type
                // throws instead of being sent.
                val first = vb.f_2.f1(
                    vb.f_2.b1(vb.f_2.y1((captured as SourceGroup).items, values) as Iterable<*>)
                ) as ResultSource?
                collector.emit(first)
            }
        }
    }
}
