/*
 * Key function that maps every item, whatever it is, to null.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
