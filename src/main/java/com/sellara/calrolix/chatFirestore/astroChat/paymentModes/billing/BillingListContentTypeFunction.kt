/*
 * Turns a per-item content-type lambda into an index lookup, applying it to items[index].
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

internal class BillingListContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return contentType(items[index]) }
}
