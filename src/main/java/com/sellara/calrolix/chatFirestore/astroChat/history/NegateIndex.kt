/*
 * Function object that negates an index, so 3 becomes -3.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

object NegateIndex: (Int) -> Int {
    override fun invoke(index: Int): Int {
        return -index
    }
}
