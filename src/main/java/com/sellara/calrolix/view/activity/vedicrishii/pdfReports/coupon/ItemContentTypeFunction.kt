/*
 * Turns a per-item content-type function into an index-based one by first looking up items[index].
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
