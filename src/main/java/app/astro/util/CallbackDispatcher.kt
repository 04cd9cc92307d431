/*
 * Routes the results of network calls to the screens that asked for them, with the branch chosen
 * by the type code given at construction. Dasha, matching and place lookups come in through
 * ApiCallback: the JSON or HTML body is parsed, then passed on as a Handler Message or a Runnable
 * posted to the UI thread. Retrofit string calls for the chart view models take another path: each
 * successful body is first stored through the view model's repository and then posted to its
 * LiveData. Fragments reached from the dasha branches get their loaded flag set here. The
 * bottom-navigation listener moves to a tab on the shared CallbackRouter and closes the hosting
 * activity.
 */
package app.astro.util

import android.app.Activity
import android.os.Message
import android.text.Html
import android.util.Log
import android.view.MenuItem
import com.sellara.calrolix.PanchangCommonActivity
import app.dasha.HideViewRunnable
import app.dasha.DashaFragment
import app.dasha.BackgroundTask
import app.dasha.YoginiDashaFragment
import app.astro.api.ApiCallback
import app.api.ApiResult
import app.astro.api.ApiResponse
import app.callback2.CallbackRouter
import app.daltetix.AstroDetailsFragment
import app.daltetix.DashakootFragment
import app.daltetix.MatchingLoadingFragment
import chart2.ChartDialog
import chart2.DefaultPlaceDialog
import com.google.android.material.navigation.NavigationBarView
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.analytics.tasks.DispatchRunnable

/**
 * One instance serves one role, picked by type. Each callback casts target to the class that role
 * expects, so a wrong pairing fails with ClassCastException. The bottom-navigation listener casts
 * target directly and ignores type.
 */
class CallbackDispatcher : Callback<String>, ApiCallback, NavigationBarView.OnItemSelectedListener {

    /**
     * The onSuccess branch, the Retrofit branch and the ApiResponse onFailure branch for this
     * code. A value with no case of its own falls to each callback's else branch. Those are
     * ChartDialog for onSuccess, SarvashtakViewModel for the Retrofit calls, and no action for
     * onFailure.
     */
    @JvmField
    val type: Int

    /**
     * Every branch casts this with a non-null `as`, so a null target fails at the cast. It is a
     * var, so a new receiver can be set after construction.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Each branch depends on the class of target that its type expects. UI work is either posted
     * with runOnUiThread or queued on the fragment's handler.
     */
    override fun onSuccess(result: ApiResponse) {
        when (type) {
            // A body with a "status" key is treated as an error reply, and only status false posts
            // DispatchRunnable(8) with the JSON. A body with no such key must hold the three dasha
            // objects, as in {"major_dasha":{..},"sub_dasha":{..},"sub_sub_dasha":{..}}. That case
            // posts BackgroundTask with mode 0.
            6 -> {
                val fragment = target as app.dasha.ChartFragment
                try {
                    val json = JSONObject(result.message)
                    if (json.has("status")) {
                        if (!json.getBoolean("status")) {
                            fragment.hostActivity.runOnUiThread(DispatchRunnable(8, this, false, json))
                        }
                    } else {
                        // The flag is set before the three keys are read, so it stays true even
                        // when a key is missing and the inner catch runs.
                        fragment.loaded = true
                        try {
                            val majorDasha = json.getJSONObject("major_dasha")
                            val subDasha = json.getJSONObject("sub_dasha")
                            val subSubDasha = json.getJSONObject("sub_sub_dasha")
                            if (fragment.activity != null) {
                                fragment.hostActivity.runOnUiThread(BackgroundTask(this, majorDasha, subDasha, subSubDasha, 0))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            fragment.hostActivity.runOnUiThread(HideViewRunnable(this, 0))
                        }
                    }
                } catch (e: JSONException) {
                    fragment.hostActivity.runOnUiThread(HideViewRunnable(this, 1))
                    e.printStackTrace()
                }
            }
            // The body is not parsed here. It is queued raw with what 4, so DashaFragment's
            // handler does the parsing on its own thread.
            7 -> {
                val message = Message.obtain()
                message.obj = result.message
                message.what = 4
                (target as DashaFragment).handler.sendMessage(message)
            }
            // The flow matches type 6, with DispatchRunnable(9) and BackgroundTask mode 1. There
            // is no inner catch, so a missing dasha key ends in the single catch below, which only
            // prints the trace. By then loaded is already true.
            8 -> {
                val fragment = target as YoginiDashaFragment
                try {
                    val json = JSONObject(result.message)
                    if (json.has("status")) {
                        if (!json.getBoolean("status")) {
                            fragment.activity.runOnUiThread(DispatchRunnable(9, this, false, json))
                        }
                    } else {
                        fragment.loaded = true
                        val majorDasha = json.getJSONObject("major_dasha")
                        val subDasha = json.getJSONObject("sub_dasha")
                        val subSubDasha = json.getJSONObject("sub_sub_dasha")
                        if (fragment.activity != null) {
                            fragment.activity!!
                                .runOnUiThread(BackgroundTask(this, majorDasha, subDasha, subSubDasha, 1))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Markup is stripped to plain text: "<b>Rahu</b> &amp; Ketu" becomes "Rahu & Ketu".
            // The text is kept on the matching activity and also sent with what 105. Types 17 and
            // 18 follow the same steps, using thirdText and fifthText.
            16 -> {
                val text = Html.fromHtml(result.message.toString()).toString()
                val loader = target as AstroDetailsFragment
                loader.matchingActivity.firstText = text
                val message = Message.obtain()
                message.obj = text
                message.what = 105
                loader.handler.sendMessage(message)
            }
            17 -> {
                val text = Html.fromHtml(result.message.toString()).toString()
                val loader = target as DashakootFragment
                loader.matchingActivity.thirdText = text
                val message = Message.obtain()
                message.obj = text
                message.what = 105
                loader.handler.sendMessage(message)
            }
            18 -> {
                val text = Html.fromHtml(result.message).toString()
                val loader = target as MatchingLoadingFragment
                loader.matchingActivity.fifthText = text
                val message = Message.obtain()
                message.obj = text
                message.what = 105
                loader.handler.sendMessage(message)
            }
            // A missing "timezone" key, or one that is not a number, is caught and printed, and
            // the dialog keeps its previous timezone.
            25 -> {
                try {
                    // The picked place's offset becomes the dialog's timezone, as text ("5.5").
                    val timezone = JSONObject(result.message).getDouble("timezone")
                    val dialog = target as DefaultPlaceDialog
                    // The assignment runs on the UI thread. Double.toString always prints a
                    // decimal part, so an offset of 5 is stored as "5.0".
                    dialog.activity.runOnUiThread { dialog.timezone = timezone.toString() }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val body = result.message
                val message = Message.obtain()
                message.what = 99
                message.obj = body
                (target as ChartDialog).planetTableHandler.handleMessage(message)
            }
        }
    }

    /**
     * Only the matching loaders (16 to 18) react, and only when the failed response carries code
     * 200. In that case they get what 116. Any other code, or any other type, produces no message.
     */
    override fun onFailure(result: ApiResponse?) {
        when (type) {
            6, 7, 8 -> {}
            16 -> {
                val loader = target as AstroDetailsFragment
                if (result!!.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    loader.handler.sendMessage(message)
                }
            }
            17 -> {
                val loader = target as DashakootFragment
                if (result!!.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    loader.handler.sendMessage(message)
                }
            }
            18 -> {
                val loader = target as MatchingLoadingFragment
                if (result!!.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    loader.handler.sendMessage(message)
                }
            }
            else -> {}
        }
    }

    private fun skipResult(result: ApiResponse) {}

    private fun skipDashaResult(result: ApiResponse) {}

    private fun skipTableResult(result: ApiResponse) {}

    private fun skipReportResult(result: ApiResponse) {}

    private fun skipLookupResult(result: ApiResponse) {}

    /**
     * Each recognised menu ID selects a CallbackRouter tab (0, 4, 1 or 3) and then finishes the
     * activity. Returning true reports the click as handled. An unknown ID returns false, and the
     * activity stays open.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity: Activity = target as PanchangCommonActivity
        item.setCheckable(false)
        when (item.itemId) {
            2131428621 -> {
                CallbackRouter.getInstance().selectTab(0)
                activity.finish()
                return true
            }
            2131429185 -> {
                CallbackRouter.getInstance().selectTab(4)
                activity.finish()
                return true
            }
            2131429563 -> {
                CallbackRouter.getInstance().selectTab(1)
                activity.finish()
                return true
            }
            2131429814 -> {
                CallbackRouter.getInstance().selectTab(3)
                activity.finish()
                return true
            }
            else -> return false
        }
    }

    /**
     * The Throwable is wrapped in an ApiResult. postValue is used because Retrofit may call back
     * off the main thread. loading gets true here just as on success, so observers see the same
     * final loading value whichever way the call ends.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        when (type) {
            0 -> {
                val viewModel = target as GrahaChartViewModel
                viewModel.grahaResult.postValue(ApiResult(t))
                viewModel.loading.postValue(true)
            }
            1 -> {
                val viewModel = target as HouseCuspViewModel
                viewModel.result.postValue(ApiResult(t))
                viewModel.loading.postValue(true)
            }
            2 -> {
                val viewModel = target as KaalSarpDoshaViewModel
                viewModel.result.postValue(ApiResult(t))
                viewModel.loading.postValue(true)
            }
            3 -> {
                val viewModel = target as PlanetDegreeViewModel
                viewModel.result.postValue(ApiResult(t))
                viewModel.loading.postValue(true)
            }
            else -> {
                val viewModel = target as SarvashtakViewModel
                viewModel.result.postValue(ApiResult(t))
                viewModel.loading.postValue(true)
            }
        }
    }

    /**
     * Only responses where isSuccessful is true (HTTP 2xx) are handled. Any other status posts
     * neither a result nor a loading value.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        when (type) {
            0 -> {
                val viewModel = target as GrahaChartViewModel
                if (response.isSuccessful) {
                    // The body is cached under the profile id, a section key and the
                    // "pref_language" setting, with "en" as the default. Each branch uses its own
                    // key ("upgraha", "bhav_madhya", "kalsarpa_details", "planets", "sarvashtak").
                    // The row is written before the result is posted.
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "upgraha", response.body(),
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.grahaResult.postValue(ApiResult(response.body()))
                    viewModel.loading.postValue(true)
                }
            }
            1 -> {
                val viewModel = target as HouseCuspViewModel
                if (response.isSuccessful) {
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "bhav_madhya", response.body(),
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.result.postValue(ApiResult(response.body()))
                    viewModel.loading.postValue(true)
                }
            }
            2 -> {
                val viewModel = target as KaalSarpDoshaViewModel
                if (response.isSuccessful) {
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "kalsarpa_details", response.body(),
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.result.postValue(ApiResult(response.body()))
                    viewModel.loading.postValue(true)
                }
            }
            3 -> {
                val viewModel = target as PlanetDegreeViewModel
                if (response.isSuccessful) {
                    // Logs the raw body and the response headers under the PLANET_DEGREE tag
                    // before they are cached.
                    Log.d("PLANET_DEGREE", "setPlanetDegreeInLayout: " + response.body())
                    Log.d("PLANET_DEGREE", "setPlanetDegreeInLayout: " + response.headers())
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "planets", response.body(),
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.result.postValue(ApiResult(response.body()))
                    viewModel.loading.postValue(true)
                }
            }
            else -> {
                val viewModel = target as SarvashtakViewModel
                if (response.isSuccessful) {
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(), "sarvashtak", response.body(),
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    viewModel.result.postValue(ApiResult(response.body()))
                    viewModel.loading.postValue(true)
                }
            }
        }
    }


}
