/*
 * Routes results from two callback interfaces, the app's ApiCallback and Retrofit's Callback<Any>,
 * to whichever screen or view model is stored in target. The integer kind, fixed at construction,
 * picks the branch in every method and so the type that target is cast to. A kind that does not
 * match target's real class throws ClassCastException at the cast. ApiCallback results are parsed
 * as JSON and posted to the UI thread as runnables. Retrofit results are wrapped in ApiResult and
 * posted to view model LiveData, followed by a completion flag.
 */
package app.callback

import android.util.Log
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import app.astro.util.AstroDetailsViewModel
import app.astro.util.PanchangBirthViewModel
import app.sync.viewmodel.ChakraLoadViewModel
import app.astro.handlers.ChartSelectionFragment
import com.sellara.calrolix.forms.AddProfileForm
import constitution.ConstitutionViewModel
import app.payment2.DashboardViewModel
import viewmodels.IshtDevViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.analytics.tasks.ActionRunnable
import app.api.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.analytics.tasks.DispatchRunnable
import shop.DashboardFragResult
import viewmodel.DashboardFragViewModel
import listeners.UiUpdateRunnable

// kind selects which wrapped callback this instance stands for.
class TaggedDelegate : ApiCallback, Callback<Any> {
    /**
     * Each of the four callbacks switches on this value. Any value not listed in a branch falls to
     * that method's else branch.
     */
    val kind: Int
    /**
     * Public and mutable, and read only when a callback fires. Reassigning it before the response
     * arrives changes which object receives the result.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Both branches catch JSONException and only print the stack trace, so a malformed message
     * produces no UI update.
     */
    override fun onSuccess(response: ApiResponse) {
        when (kind) {
            12 -> {
                val activity = target as AddProfileForm
                try {
                    // This runs before parsing, so the dialog closes even when the JSON below
                    // fails.
                    activity.progressDialog.dismiss()
                    val jsonObject = JSONObject(response.message)
                    // Throws JSONException when "timezone" is missing or not numeric. For example,
                    // {"timezone":5.5} passes 5.5 to the runnable.
                    val dataToPass = jsonObject.getDouble("timezone")

                    activity.runOnUiThread(UiUpdateRunnable(this, dataToPass, 0))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val fragment = target as ChartSelectionFragment
                try {
                    // Prefixing "" turns a null message into the text "null". JSONArray rejects
                    // that with JSONException, which the catch below handles.
                    val jsonArray = JSONArray("" + response.message)
                    // No runnable is posted once the fragment is detached from its activity.
                    if (fragment.activity != null) {
                        fragment.mActivity.runOnUiThread(DispatchRunnable(5, this, false, jsonArray))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Kind 12 only closes the dialog. Other kinds post ActionRunnable, but only while the fragment
     * is attached.
     */
    override fun onFailure(response: ApiResponse) {
        when (kind) {
            12 -> {
                (target as AddProfileForm).progressDialog.dismiss()
            }
            else -> {
                Log.d("sahamcallback", "onFailure: sahamcallback Failure")
                val fragment = target as ChartSelectionFragment
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(ActionRunnable(this, 4))
                }
            }
        }
    }

    /**
     * Except for kind 26, a response with an unsuccessful HTTP status posts nothing, so neither
     * the result nor the loading flag changes.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            19 -> {
                val viewModel = target as DashboardViewModel
                if (response.isSuccessful) {
                    // postValue hands the value to the main thread, so this branch can run on any
                    // thread. The String cast throws if the converter produced another type.
                    viewModel.dashboardData.postValue(ApiResult(response.body() as String?))
                    viewModel.isLoading.postValue(true)
                }
            }
            20 -> {
                val viewModel = target as ChakraLoadViewModel
                if (response.isSuccessful) {
                    viewModel.errorData.postValue(ApiResult(response.body() as String?))
                    viewModel.loadingData.postValue(true)
                }
            }
            21 -> {
                val viewModel = target as ConstitutionViewModel
                if (response.isSuccessful) {
                    viewModel.result.postValue(ApiResult(response.body() as String?))
                    viewModel.finished.postValue(true)
                }
            }
            22 -> {
                val viewModel = target as IshtDevViewModel
                if (response.isSuccessful) {
                    viewModel.result.postValue(ApiResult(response.body() as String?))
                    viewModel.finished.postValue(true)
                }
            }
            26 -> {
                val viewModel = target as DashboardFragViewModel
                // setValue must run on the main thread, which holds when Retrofit delivers
                // callbacks through its default Android executor. The finished flag is set before
                // the status check, so it is set even on a failed status.
                viewModel.finished.setValue(true)
                if (response.isSuccessful) {
                    // Unlike the other kinds, the body here is cast to the shop Response model
                    // rather than to a String.
                    val body = response.body() as com.sellara.calrolix.models.shop.Response?
                    val result = DashboardFragResult()
                    result.response = body
                    result.error = null
                    viewModel.result.setValue(result)
                }
            }
            28 -> {
                val viewModel = target as AstroDetailsViewModel
                if (response.isSuccessful) {
                    Log.d("ASTROLOGY_DATA_SETTING", "onResponse: " + response.body() as String?)
                    // The raw body is cached under the profile id, a fixed key, and the preferred
                    // language, which defaults to "en". The cache write happens before the
                    // LiveData post.
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "astro_details", response.body() as String?,
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.data.postValue(ApiResult(response.body() as String?))
                    viewModel.loading.postValue(true)
                }
            }
            else -> {
                // Every kind other than 19, 20, 21, 22, 26 and 28 lands here, including 12.
                val viewModel = target as PanchangBirthViewModel
                if (response.isSuccessful) {
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "advanced_panchang", response.body() as String?,
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.panchangResult.postValue(ApiResult(response.body() as String?))
                    viewModel.loading.postValue(true)
                }
            }
        }
    }

    /**
     * Mirrors onResponse for network or conversion errors. The Throwable is wrapped in ApiResult,
     * the completion flag is set, and nothing is cached.
     */
    override fun onFailure(call: Call<Any>, error: Throwable) {
        when (kind) {
            19 -> {
                val viewModel = target as DashboardViewModel
                viewModel.dashboardData.postValue(ApiResult(error))
                viewModel.isLoading.postValue(true)
            }
            20 -> {
                val viewModel = target as ChakraLoadViewModel
                viewModel.errorData.postValue(ApiResult(error))
                viewModel.loadingData.postValue(true)
            }
            21 -> {
                val viewModel = target as ConstitutionViewModel
                viewModel.result.postValue(ApiResult(error))
                viewModel.finished.postValue(true)
            }
            22 -> {
                val viewModel = target as IshtDevViewModel
                viewModel.result.postValue(ApiResult(error))
                viewModel.finished.postValue(true)
            }
            26 -> {
                val viewModel = target as DashboardFragViewModel
                // Same order as the success path: finished is set first, then a result with only
                // error filled in.
                viewModel.finished.setValue(true)
                val result = DashboardFragResult()
                result.error = error
                result.response = null
                viewModel.result.setValue(result)
            }
            28 -> {
                val viewModel = target as AstroDetailsViewModel
                viewModel.data.postValue(ApiResult(error))
                viewModel.loading.postValue(true)
            }
            else -> {
                // The fallback kinds receive the error on panchangResult, the same LiveData their
                // success path uses.
                val viewModel = target as PanchangBirthViewModel
                viewModel.panchangResult.postValue(ApiResult(error))
                viewModel.loading.postValue(true)
            }
        }
    }


}
