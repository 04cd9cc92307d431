/*
 * Turns a per-item key lambda into an index lookup; indexes outside items throw.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

internal class BillingListKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any { return key(items[index]) }
}
