/*
 * Renders one coupon row of a lazy list at a given index. The item is cast to CouponModel and
 * drawn with CouponItem, followed by a 12dp gap. Applying the coupon writes its code into the
 * shared appliedCoupon state, then notifies onCouponApplied.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CouponItemContent(
    private val items: List<Any?>,
    private val onCouponApplied: (String) -> Unit,
    private val couponViewModel: CouponViewModel,
    private val appliedCoupon: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is out of range or the item there is not a CouponModel.
        val item = items[index] as CouponModel

        // The shared state is set before the callback runs, so the callback already sees the new
        // code.
        CouponItem(
            coupon = item,
            onApply = {
                appliedCoupon.value = item.code
                onCouponApplied(item.code)
            },
            couponViewModel = couponViewModel
        )

        Spacer(Modifier.height(12.dp))
    }
}
