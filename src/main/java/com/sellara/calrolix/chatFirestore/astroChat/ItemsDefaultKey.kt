package com.sellara.calrolix.chatFirestore.astroChat

/**
 * Default per-item lambda for the astrologers list; returns null for every item.
 */
object ItemsDefaultKey : Function1<Any?, Any?> {
    /**
     * Returns null for any input, including null, so no item gets a distinct key.
     */
    override fun invoke(it: Any?) = null
}
