package app.paymentsheet

import payments.PaymentMethodEvent
import sheetcore.ChatEvent

/**
 * Wraps the value it is invoked with in a sheet event chosen by [eventId]
 * and hands that event to [owner].
 */
class EventMapper(
    val owner: PaymentSheetViewModel,
    val eventId: Int,
) : (Any?) -> Unit {
    /**
     * Id 0 expects a PaymentMethodEvent and any other id a ChatEvent. A mismatched value throws
     * ClassCastException.
     */
    override fun invoke(previous: Any?) {
        when (eventId) {
            0 -> {
                owner.handleEvent(SheetStateEvent(previous as PaymentMethodEvent))
            }
            else -> {
                owner.handleEvent(SheetLayoutEvent(previous as ChatEvent))
            }
        }
    }
}
