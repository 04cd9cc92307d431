/*
 * Suspends while collecting one PaymentSheetViewModel flow chosen by caseIndex, feeding each
 * emission to a FlowEventHandler built with that same index. Index 5 wraps the handler in a
 * ForwardingCollector, and index 6 collects a combination of three flows. Any index outside 0–6
 * collects combinedState with handler index 7.
 */
package app.paymentsheet

import common.ForwardingCollector
import app.pdf.ui.FlowFactory
import kotlinx.coroutines.CoroutineScope
import app.validation.ValidationCombiner

/**
 * Collects one of the [PaymentSheetViewModel]'s flows, chosen by [caseIndex],
 * into a [FlowEventHandler] for the same index.
 */
class FlowCollectorLambda(
    val owner: PaymentSheetViewModel,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns only when the collected flow completes or the coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> owner.firstFlow.collect(FlowEventHandler(owner, 0))
            1 -> owner.secondFlow.collect(FlowEventHandler(owner, 1))
            2 -> owner.thirdFlow.collect(FlowEventHandler(owner, 2))
            3 -> owner.fourthFlow.collect(FlowEventHandler(owner, 3))
            4 -> owner.fifthFlow.collect(FlowEventHandler(owner, 4))
            5 -> owner.sixthFlow.collect(ForwardingCollector(FlowEventHandler(owner, 5), 11))
            // firstFlow is also collected on its own in case 0.
            6 -> FlowFactory.combine(
                owner.leadingFlow, owner.middleFlow, owner.firstFlow, ValidationCombiner(owner),
            ).collect(FlowEventHandler(owner, 6))
            else -> owner.combinedState.collect(FlowEventHandler(owner, 7))
        }
    }
}
