/*
 * Turns a per-item key function into an index-based one by first looking up items[index].
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
