/*
 * Maps an index fixed at construction to one value, produced on each call of invoke: payment
 * view-model factories, app state holders, API services, a main-thread Handler, Compose boolean
 * states and other objects. Because the class implements Function0<Any>, callers receive an
 * untyped Any and must cast it to the type their index yields. The index cannot change after
 * construction, so an instance always takes the same branch, and any index outside 0..28 throws.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import androidx.compose.runtime.mutableStateOf
import androidx.savedstate.compose.a
import android.os.Handler
import android.os.Looper

import com.sellara.calrolix.newFlow.naamJapCounter.createNaamJapState
import com.sellara.calrolix.newFlow.new_sync_profile.createSelectionState
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCoupon
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.doNothing

import app.stripe.b_2

import fc.B_2
import fc.E_2
import fc.g_2
import fc.u
import fc.x

import x7.t

import x8.k_2
import x8.l

// Zero-argument provider whose result is selected by a fixed index.
class IndexedProvider(private val index: Int) : Function0<Any> {
    /**
     * Each call runs its branch again, so constructing cases such as 18, 23 and 24 return a fresh
     * object every time, while cases 8 to 12 and 27 return whatever those fields hold at that
     * moment.
     */
    override operator fun invoke(): Any {
        when (index) {
            0 -> {
                return PaytmPG.createViewModelFactory()
            }
            1 -> {
                return RazorpayPG.createViewModelFactory()
            }
            2 -> {
                return StripePG.createViewModelFactory()
            }
            3 -> {
                return createNaamJapState()
            }
            4 -> {
                return createSelectionState()
            }
            5 -> {
                return PaymentCoupon.createCouponViewModelFactory()
            }
            6 -> {
                return doNothing()
            }
            7 -> {
                // Index 7 returns this message as an ordinary String value rather than throwing
                // it, so the caller gets text back instead of an exception.
                return "Couldn't find an instance of InitializationDataSource. Are you instantiating CustomerSheet unconditionally in your app?"
            }
            8 -> {
                return E_2.b
            }
            9 -> {
                return x.b
            }
            10 -> {
                return u.b
            }
            11 -> {
                return B_2.b
            }
            12 -> {
                return g_2.b
            }
            13 -> {
                return RetroApiClient.provideAstrologyApi()
            }
            14 -> {
                return RetroApiClient.provideMockApi()
            }
            15 -> {
                return RetroApiClient.provideBaseUrlApi()
            }
            16 -> {
                return RetroApiClient.provideChatApi()
            }
            17 -> {
                return RetroApiClient.providePaymentApi()
            }
            18 -> {
                // A Handler bound to the main looper runs posted work on the UI thread, whichever
                // thread invokes this provider.
                return Handler(Looper.getMainLooper())
            }
            19 -> {
                return b_2()
            }
            20 -> {
                return com.stripe.android.dordevik.model.Balance.Type.a()
            }
            21 -> {
                return com.stripe.android.dordevik.model.BalanceRefresh.BalanceRefreshStatus.a()
            }
            22 -> {
                return com.stripe.android.dordevik.model.OwnershipRefresh.Status.a()
            }
            23 -> {
                // Indices 23 and 24 each build a new Compose state that starts at false, so
                // separate calls never share one state object.
                val bool : Boolean = false
                return mutableStateOf(bool)
            }
            24 -> {
                val bool_2 : Boolean = false
                return mutableStateOf(bool_2)
            }
            25 -> {
                return a()
            }
            26 -> {
                return t()
            }
            27 -> {
                return l.a
            }
            28 -> {
                return k_2()
            }
            else -> {
                // Negative indices and any index above 28 land here, for example
                // IndexedProvider(29)() throws IllegalStateException with this message.
                throw IllegalStateException("No CustomThemeColors provided")
            }
        }
    }
}
