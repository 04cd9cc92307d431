/*
 * Routes several kinds of callbacks to whatever object sits in target, casting target to the type
 * each callback expects. These are profile list clicks, a string-response API callback, Retrofit
 * string calls and ApiResponse results. For the Retrofit pair, kind picks the view-model type and
 * the LiveData fields to post to, so a hub built for one kind must hold a target of the matching
 * class or the cast throws ClassCastException. The order-history path parses JSON and writes each
 * order through Room before calling finishLoading. The ApiResponse path hands work to the
 * fragment's activity on the UI thread. target is a mutable field read at callback time, so
 * reassigning it changes where later callbacks go.
 */
package app.handlers

import androidx.room.util.performBlocking
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl
import com.sellara.calrolix.models.shop.OrderHistoryModel
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import app.component.DashaDialogListener
import app.component.TaskHolder
import orders.OrderHistoryLoader
import app.calrolix.CalrolixSyncViewModel
import app.astro.util.BeneficGemViewModel
import app.astro.util.FavPointViewModel
import app.astro.util.JaiminiViewModel
import app.astro.util.PanchangBirthViewModel
import app.api.ApiResult
import app.analytics.tasks.ActionRunnable
import app.analytics.tasks.DispatchRunnable
import app.astro.handlers.ChartSelectionFragment
import app.support3.ResponseCallback
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Centralizes the callback dispatch.
 *
 * [kind] selects which type of [target] the shared callbacks work on.
 */
class CallbackHub(@JvmField var target: Any?, @JvmField val kind: Int) :
    ProfileInteractionListener, ApiCallback, Callback<String>, ResponseCallback {

    /**
     * kind is not consulted here. target must be a one-argument function, and the cast checks only
     * that it is a Function1, since the Profile and Unit type arguments are erased.
     */
    override fun onProfileClick(profile: Profile) {
        (target as kotlin.jvm.functions.Function1<Profile, Unit>).invoke(profile)
    }

    /**
     * Edit, delete and multi-delete clicks are accepted and dropped, so a profile list wired to
     * this hub reacts only to selection.
     */
    override fun onEditClick(profile: Profile) {
        // No-op
    }

    override fun onDeleteClick(profile: Profile) {
        // No-op
    }

    override fun onMultipleDeleteClick(ids: Set<String>) {
        // No-op
    }

    /**
     * When status is false, no rows are inserted but finishLoading still runs. A JSONException at
     * any point ends processing: rows already inserted stay, and finishLoading still runs.
     */
    override fun onResponse(s: String?) {
        // with makes the loader the receiver, so database and finishLoading below resolve on it.
        with(target as OrderHistoryLoader) {
            try {
                // A null s throws NullPointerException from !!, which the JSONException catch does
                // not handle, so finishLoading is not reached in that case.
                val json = JSONObject(s!!)
                if (json.getBoolean("status")) {
                    val jSONArray = json.getJSONArray("response")
                    // Each array element becomes one OrderHistoryModel; an empty array inserts
                    // nothing and goes straight to finishLoading.
                    for (i2 in 0 until jSONArray.length()) { // Iterate over the array
                        val jsonObject = jSONArray.getJSONObject(i2)
                        val orderHistoryModel = OrderHistoryModel()
                        orderHistoryModel.setOrderId(jsonObject.getString("id"))
                        orderHistoryModel.setOrderStatus(jsonObject.getString("payment_status"))
                        orderHistoryModel.setGetTimeStamp(jsonObject.getString("order_ts"))
                        orderHistoryModel.setProductList(jsonObject.getString("product_list"))
                        orderHistoryModel.setDeliveryAddress(jsonObject.getString("ship_address"))
                        orderHistoryModel.setBillingAddress(jsonObject.getString("bill_address"))
                        // The amounts arrive as strings and are parsed with toFloat, e.g. "499.50"
                        // becomes 499.5f. A value such as "n/a" throws NumberFormatException,
                        // which the JSONException catch below does not handle.
                        orderHistoryModel.setOrderAmountTotal(jsonObject.getString("final_amount").toFloat())
                        orderHistoryModel.setOrderDiscountAmount(
                            jsonObject.getString("discount_amount").toFloat()
                        )
                        orderHistoryModel.setCouponCode(jsonObject.getString("coupon_code"))
                        orderHistoryModel.setPaymentMode(jsonObject.getString("payment_mode"))
                        orderHistoryModel.setTracking_code(jsonObject.getString("tracking_code"))
                        orderHistoryModel.setOrder_summary(jsonObject.getString("tracking_code"))
                        // The DAO is fetched again for every row, and its primary is cast to
                        // ProductDatabase_Impl, so the loader's database must be that Room
                        // implementation.
                        val holder: TaskHolder = this.database.getOrderHistoryDao()
                        // Per Room's performBlocking signature, the flags request a writable,
                        // transactional run. The call returns only after the block built from
                        // holder and the model has run, so each order is handled in its own call
                        // before the next element is parsed.
                        performBlocking(
                            holder.primary as ProductDatabase_Impl, false, true,
                            DashaDialogListener(holder, orderHistoryModel, 0)
                        )
                    }
                    this.finishLoading()
                } else {
                    this.finishLoading()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                this.finishLoading()
            }
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        // kind selects the same view-model types here as in onResponse below, so a target that
        // matches one path also matches the other.
        when (this.kind) {
            20 -> {
                // The Throwable is wrapped in ApiResult and posted, then the loading flag is set
                // to true. postValue hands both to the main thread, so this runs correctly from a
                // background callback thread.
                with(target as CalrolixSyncViewModel) {
                    elementsLive.postValue(ApiResult(t))
                    loadingLive.postValue(true)
                }
            }

            26 -> {
                with(target as BeneficGemViewModel) {
                    result.postValue(ApiResult(t))
                    loading.postValue(true)
                }
            }

            27 -> {
                with(target as PanchangBirthViewModel) {
                    birthDetailsResult.postValue(ApiResult(t))
                    loading.postValue(true)
                }
            }

            28 -> {
                with(target as FavPointViewModel) {
                    result.postValue(ApiResult(t))
                    loading.postValue(true)
                }
            }

            else -> {
                with(target as JaiminiViewModel) {
                    result.postValue(ApiResult(t))
                    loading.postValue(true)
                }
            }
        }
    }

    /**
     * A non-successful HTTP response posts nothing here, neither a result nor isLoaded. Every kind
     * other than 20, 26, 27 and 28 falls to the else branch, so target must be a
     * JaiminiViewModel for those kinds.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        when (this.kind) {
            20 -> {
                with(target as CalrolixSyncViewModel) {
                    if (response.isSuccessful) {
                        // Kind 20 only posts the body and, unlike the other kinds, writes nothing
                        // through a repository.
                        this.elementsLive.postValue(ApiResult(response.body()))
                        loadingLive.postValue(true)
                    }
                }
            }

            26 -> {
                with(target as BeneficGemViewModel) {
                    if (response.isSuccessful) {
                        // The body is stored under the profile's id, a fixed section key and the
                        // language from pref_language (falling back to "en"), and this call is
                        // made before the result is posted. Kinds 27, 28 and the else branch
                        // repeat this with the keys birth_details, numero_table and
                        // jaimini_details.
                        repository.insertAstroRow(
                            profile.id.toString(), "basic_gem_suggestion", response.body(),
                            defaultPrefs.getString("pref_language", "en")
                        )
                        this.result.postValue(ApiResult(response.body()))
                        loading.postValue(true)
                    }
                }
            }

            27 -> {
                with(target as PanchangBirthViewModel) {
                    if (response.isSuccessful) {
                        repository.insertAstroRow(
                            profile.id.toString(), "birth_details", response.body(),
                            defaultPrefs.getString("pref_language", "en")
                        )
                        this.birthDetailsResult.postValue(ApiResult(response.body()))
                        loading.postValue(true)
                    }
                }
            }

            28 -> {
                with(target as FavPointViewModel) {
                    if (response.isSuccessful) {
                        repository.insertAstroRow(
                            profile.id.toString(), "numero_table", response.body(),
                            defaultPrefs.getString("pref_language", "en")
                        )
                        this.result.postValue(ApiResult(response.body()))
                        loading.postValue(true)
                    }
                }
            }

            else -> {
                with(target as JaiminiViewModel) {
                    if (response.isSuccessful) {
                        repository.insertAstroRow(
                            profile.id.toString(), "jaimini_details", response.body(),
                            defaultPrefs.getString("pref_language", "en")
                        )
                        this.result.postValue(ApiResult(response.body()))
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    override fun onSuccess(response: ApiResponse?) {
        // If the fragment is no longer attached, activity is null and the response is dropped with
        // nothing dispatched.
        val activity = (target as ChartSelectionFragment).activity ?: return
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it. A null response throws at !! before anything is queued.
        activity.runOnUiThread(
            DispatchRunnable(4, this, false, response!!.message)
        )
    }

    override fun onFailure(response: ApiResponse?) {
        val activity = (target as ChartSelectionFragment).activity ?: return
        // Unlike onSuccess, no message is passed on; ActionRunnable gets only this hub and 3, and
        // a detached fragment drops the failure the same way.
        activity.runOnUiThread(ActionRunnable(this, 3))
    }


}
