/*
 * One function object stands in for several UI callbacks, chosen by kind: three kinds build lazy
 * list items from a LazyListScope, one handles a coupon screen's ActivityResult, and the rest
 * store a picked profile. The four stored values are untyped and each branch casts them to what it
 * needs, so a constructor must fill them in the order its branch expects; a mismatch fails with
 * ClassCastException only when invoke runs.
 */
package app.flow.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sellara.calrolix.newFlow.dashboard.components.ShopContentKt
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabRemediesContentKt
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.CouponViewModel
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCouponKt

class InitializerDispatcher : (Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val callback: Any?

    @JvmField
    val fallback: Any?

    constructor(
        owner: HomeSection?,
        fallback: List<*>?,
        extra: List<*>?,
        callback: Function1<*, *>?
    ) {
        // This constructor serves only the shop section items, so the kind is fixed at 11.
        this.kind = 11
        this.owner = owner
        this.fallback = fallback
        this.extra = extra
        this.callback = callback
    }

    /**
     * Generic form with callback before fallback; the next constructor takes them in the other
     * order and types callback as a function.
     */
    constructor(
        owner: Any?,
        callback: Any?,
        fallback: Any?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.callback = callback
        this.fallback = fallback
        this.extra = extra
    }

    constructor(
        owner: Any?,
        fallback: Any?,
        callback: Function1<*, *>?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.fallback = fallback
        this.callback = callback
        this.extra = extra
    }

    /**
     * p1 is the per-call argument.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            11 -> {
                return ShopContentKt.shopSectionItems(
                    owner as HomeSection,
                    fallback as List<*>,
                    extra as List<*>,
                    callback as Function1<*, *>,
                    p1 as LazyListScope,
                )
            }
            // In this branch callback holds a List, not a function, and fallback holds the view
            // model.
            12 -> {
                return LalKitabRemediesContentKt.remediesListItems(
                    owner as List<*>,
                    callback as List<*>,
                    fallback as LalKitabViewModel,
                    extra as State<*>,
                    p1 as LazyListScope,
                )
            }
            13 -> {
                return PaymentCouponKt.couponListItems(
                    owner as List<*>,
                    callback as Function1<*, *>,
                    fallback as CouponViewModel,
                    extra as MutableState<*>,
                    p1 as LazyListScope,
                )
            }
            16 -> {
                val amount = callback as MutableState<String?>
                val discounted = fallback as MutableState<Double>
                val discountedPrice = extra as MutableState<Int>
                val result = p1 as ActivityResult

                // Any result code other than RESULT_OK, such as a cancel, leaves all three states
                // unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    Log.d("PaymentModesWallet_LOG", "couponResultLauncher: $data")
                    // A null Intent counts as no coupon applied, so it takes the reset branch
                    // below.
                    val isCouponApplied = data?.getBooleanExtra("coupon_applied", false) ?: false
                    if (isCouponApplied) {
                        amount.value = data?.getStringExtra("applied_coupon_code")
                        // Missing extras fall back to 0.0 and 0, and a missing code string leaves
                        // amount null.
                        discounted.value = data?.getDoubleExtra("total_discount", 0.0) ?: 0.0
                        discountedPrice.value = data?.getIntExtra("discounted_price", 0) ?: 0

                        Log.d("PaymentModesWallet_LOG", "couponResultLauncher: ${discounted.value}")
                        Log.d("PaymentModesWallet_LOG", "couponResultLauncher: ${amount.value}")
                        Log.d("PaymentModesWallet_LOG", "couponResultLauncher: ${discountedPrice.value}")
                    } else {
                        amount.value = null
                        discounted.value = 0.0
                        discountedPrice.value = 0
                    }
                }
                return Unit
            }
            else -> {
                // Kinds outside 11, 12, 13 and 16 treat p1 as a chosen sync Profile and copy it
                // into the chat Profile type.
                val isPrimary = owner as MutableState<Boolean>
                val primaryProfile = callback as MutableState<com.sellara.calrolix.chatFirestore.astroChat.Profile?>
                val secondaryProfile = fallback as MutableState<com.sellara.calrolix.chatFirestore.astroChat.Profile?>
                val showPicker = extra as MutableState<Boolean>
                val profile = p1 as Profile

                // Null fields become 0 or an empty string; for example a profile with a null name
                // and birthYear 1990 gives name "" and year 1990.
                val chatProfile = com.sellara.calrolix.chatFirestore.astroChat.Profile(
                    profile.id ?: 0,
                    profile.name ?: "",
                    profile.gender.toString(),
                    profile.birthDate ?: 0,
                    profile.birthMonth ?: 0,
                    profile.birthYear ?: 0,
                    profile.birthHour ?: 0,
                    profile.birthMin ?: 0,
                    profile.birthLat.toString(),
                    profile.birthLon.toString(),
                    profile.birthPlace ?: "",
                    profile.birthTimezone.toString(),
                    profile.birthPlace ?: ""
                )
                // isPrimary picks which of the two slots gets the profile; the other slot keeps
                // its value.
                if (isPrimary.value) {
                    primaryProfile.value = chatProfile
                } else {
                    secondaryProfile.value = chatProfile
                }
                // The picker is closed after either slot is filled.
                showPicker.value = false
                return Unit
            }
        }
    }
}
