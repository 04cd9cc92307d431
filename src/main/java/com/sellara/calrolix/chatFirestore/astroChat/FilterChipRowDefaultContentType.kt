package com.sellara.calrolix.chatFirestore.astroChat

/**
 * Content-type function that returns null for any argument it receives.
 */
object FilterChipRowDefaultContentType : (Any) -> Nothing? {
    override operator fun invoke(it: Any) = null
}
