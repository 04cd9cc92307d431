/*
 * Wraps one source of several shapes as a DataFlow, and the integer kind tells collect how to
 * treat it. Depending on the kind, collect relays another flow through a RelayCollector, emits
 * each element of an iterable or array, emits the source itself, runs a suspend builder block, or
 * collects a scoped flow. The kind must match the source's real type, because each branch casts
 * with as and a mismatch throws ClassCastException.
 */
package app.validation

import app.adapters.RelayCollector
import app.guards.ContextCheckingCollector
import app.pdf.ui.CombinedFieldFlow
import app.streams.DataCollector
import app.streams.DataFlow
import app.streams.ScopedFlow
import app.streams.SharedDataFlow
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.coroutineContext

/**
 * Adapts [source] to a [DataFlow]; [kind] selects how it is collected.
 */
internal class CollectorAdapter(
    val source: Any?,
    val kind: Int,
) : DataFlow<Any?> {

    /**
     * A bare builder block gets kind 6, the branch that runs it against a context-checking
     * collector.
     */
    constructor(block: suspend DataCollector<Any?>.() -> Unit) : this(block, 6)

    override suspend fun collect(collector: DataCollector<Any?>) {
        if (this.kind == 2) {
            (source as CombinedFieldFlow).collect(RelayCollector(collector, 4))
        } else {
            if (this.kind == 3) {
                val sourceIterator = (source as Iterable<*>).iterator()
                while (sourceIterator.hasNext()) {
                    val next = sourceIterator.next()
                    collector.emit(next)
                }
                // Without this return, kind 3 would reach the final else and cast the iterable to
                // ScopedFlow.
                return
            }
            if (this.kind != 0) {
                if (this.kind == 1) {
                    (source as CollectorAdapter).collect(RelayCollector(collector, 3))
                } else if (this.kind == 4) {
                    for (obj in source as Array<*>) {
                        collector.emit(obj)
                    }
                } else if (this.kind == 5) {
                    // Kind 5 emits the source once as a single value, and it emits null if the
                    // source is null.
                    collector.emit(source)
                } else if (this.kind == 6) {
                    // Runs the block against a collector bound to the current context,
                    // releasing it whether or not the block completes normally.
                    val checkedCollector = ContextCheckingCollector(collector, coroutineContext)
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (source as suspend DataCollector<Any?>.() -> Unit).invoke(checkedCollector)
                    } finally {
                        checkedCollector.releaseIntercepted()
                    }
                } else {
                    // Any unmatched kind, such as 7, collects a ScopedFlow inside coroutineScope,
                    // which suspends until the work started there completes.
                    coroutineScope {
                        (source as ScopedFlow).collectIn(this, collector)
                    }
                }
            } else {
                (source as SharedDataFlow).collect(RelayCollector(collector, 2))
            }
        }
    }
}
