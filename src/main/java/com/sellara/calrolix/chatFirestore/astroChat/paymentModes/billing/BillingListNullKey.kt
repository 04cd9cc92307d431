/*
 * A function that ignores its argument and returns null for every item.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

internal object BillingListNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? { return null }
}
