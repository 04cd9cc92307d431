/*
 * Routes callbacks from several sources to one target object, picking what to do and which type to
 * cast `target` to from the integer `kind`. Retrofit responses and failures go to one of three
 * view models: the body is cached through the view model's repository and then posted to LiveData.
 * `ApiCallback` results become `Message`s sent to fragment or dialog handlers, or tasks run on the
 * UI thread. Bottom-navigation taps select a tab on the `CallbackRouter` singleton and then finish
 * the host activity. If `kind` does not match the real type of `target`, the cast throws
 * `ClassCastException` when the callback fires.
 */
package app.astro.util



import android.app.Activity
import android.os.Message
import android.util.Log
import android.text.Html
import android.view.MenuItem

import androidx.fragment.app.Fragment


import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sellara.calrolix.DailyPrediction.DailyPredictionMain
import com.sellara.calrolix.Splash
import com.sellara.calrolix.newastrology.AstroParentActivity

import app.drawer.NotificationWebFragment
import app.drawer.NavigationFragment

import java.io.IOException


import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.analytics.tasks.ActionRunnable
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import app.daltetix.AshtakootFragment
import app.daltetix.ChartFragment
import app.daltetix.ManglikFragment
import app.hora.AdvancedPanchangFragment
import calrolix.daily.DailyNakshatraFragment
import chart2.ChartDialog
import tasks.RatingPromptTask
import app.api.ApiResult
import app.callback2.CallbackRouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sellara.calrolix.view.activity.ProfileListFragment

/**
 * `target` is cast again on every callback, so it must keep the type that `kind` selects for as
 * long as this listener can be called.
 */
class DispatchListener(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : Callback<Any?>,
    OnCompleteListener<Any?>,
    ApiCallback,
    BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * `kind` 25 casts `target` to `AstroParentActivity` and any other kind casts it to
     * `DailyPredictionMain`; both branches map the same four item ids to the same tab indexes, for
     * example item 2131429563 selects tab 1.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            25 -> {
                val activity: Activity = target as AstroParentActivity
                var handled = false
                // The tapped item is made non-checkable before its id is matched, including for
                // ids that end up returning false.
                item.isCheckable = false
                when (item.itemId) {
                    2131428621 -> {
                        // The tab index is handed to the router first, and only then is the
                        // current activity finished.
                        CallbackRouter.getInstance().selectTab(0)
                        activity.finish()
                    }
                    2131429185 -> {
                        CallbackRouter.getInstance().selectTab(4)
                        activity.finish()
                        NotificationWebFragment()
                    }
                    2131429563 -> {
                        CallbackRouter.getInstance().selectTab(1)
                        activity.finish()
                        ProfileListFragment()
                    }
                    2131429814 -> {
                        CallbackRouter.getInstance().selectTab(3)
                        activity.finish()
                        NavigationFragment()
                    }
                    else -> return handled
                }
                // Returning true tells `BottomNavigationView` that the tap was handled; unknown
                // ids return false above and skip this line.
                handled = true
                return handled
            }
            else -> {
                // Every kind other than 25 lands here, so the target must be a
                // `DailyPredictionMain`.
                val activity: Activity = target as DailyPredictionMain
                var handled = false
                item.isCheckable = false
                when (item.itemId) {
                    2131428621 -> {
                        CallbackRouter.getInstance().selectTab(0)
                        activity.finish()
                    }
                    2131429185 -> {
                        CallbackRouter.getInstance().selectTab(4)
                        activity.finish()
                    }
                    2131429563 -> {
                        CallbackRouter.getInstance().selectTab(1)
                        activity.finish()
                    }
                    2131429814 -> {
                        CallbackRouter.getInstance().selectTab(3)
                        activity.finish()
                    }
                    else -> return handled
                }
                handled = true
                return handled
            }
        }
    }

    /**
     * `kind` is not consulted, since the `when` has only an `else` branch. A failed task is
     * ignored, and a successful one saves its result into the `Splash` preferences.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> {
                if (task.isSuccessful) {
                    // The task result must be a `String` or null; with null, `putString` removes
                    // the `FCM_TOKEN` entry instead of storing a value.
                    val token = task.result as String?
                    Log.d("token", "onComplete: " + token)
                    val splash = target as Splash
                    // `apply()` updates the in-memory preferences at once and writes to disk in
                    // the background.
                    splash.appPreferences.edit().putString("FCM_TOKEN", token).apply()
                }
            }

        }
    }

    /**
     * Kind 0 targets `PanchdhaViewModel`, kind 1 targets `RudrakshaDetailViewModel`, and any other
     * kind targets `PlanetViewModel`. The throwable is wrapped in an `ApiResult`, and `postValue`
     * lets this run on a background thread.
     */
    override fun onFailure(call: Call<Any?>, th: Throwable) {
        when (kind) {
            0 -> {
                val viewModel = target as PanchdhaViewModel
                viewModel.result.postValue(ApiResult(th))
                viewModel.loading.postValue(true)
            }
            1 -> {
                val viewModel = target as RudrakshaDetailViewModel
                viewModel.result.postValue(ApiResult(th))
                viewModel.loading.postValue(true)
            }
            else -> {
                val viewModel = target as PlanetViewModel
                viewModel.data.postValue(ApiResult(th))
                viewModel.loading.postValue(true)
            }
        }
    }

    /**
     * Uses the same kind-to-view-model mapping as `onFailure`. A successful body is cached under a
     * per-screen key and then posted. A non-successful HTTP response posts nothing, so neither
     * `result` nor `loading` changes.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when(kind){
            0->{
                val viewModel = target as PanchdhaViewModel
                if (response.isSuccessful) {
                    // The body must be a `String` or null; any other body type throws
                    // `ClassCastException` here.
                    val body = response.body() as String?
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(),
                        "panchadha_maitri",
                        body,
                        viewModel.defaultPrefs.getString("pref_language", "en")
                    )
                    // The row is inserted before the value is posted, so observers get the result
                    // after the cache write has been called.
                    viewModel.result.postValue(ApiResult(body))
                    viewModel.loading.postValue(true)
                }
            }
            1->{
                val viewModel = target as RudrakshaDetailViewModel
                if (response.isSuccessful) {
                    val body = response.body() as String?
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(),
                        "rudraksha_suggestion",
                        body,
                        viewModel.preferences.getString("pref_language", "en")
                    )
                    viewModel.result.postValue(ApiResult(body))
                    viewModel.loading.postValue(true)
                }
            }
            else->{
                // This view model exposes its result as `data` rather than `result`.
                val viewModel = target as PlanetViewModel
                if (response.isSuccessful) {
                    val body = response.body() as String?
                    viewModel.repository.insertAstroRow(
                        viewModel.profile.id.toString(),
                        "upgraha",
                        body,
                        viewModel.preferences.getString("pref_language", "en")
                    )
                    viewModel.data.postValue(ApiResult(body))
                    viewModel.loading.postValue(true)
                }
            }
        }
    }

    /**
     * Kinds 14, 15 and 16 turn the HTML message into plain text and send it as `what` 105. Kind 22
     * passes the raw message straight into a handler, kind 28 updates the daily nakshatra
     * fragment, and every other kind parses festival JSON for `AdvancedPanchangFragment`.
     */
    override fun onSuccess(apiResponse: ApiResponse) {
        when (kind) {
            14 -> {
                // `Html.fromHtml(...).toString()` drops the markup and keeps only the visible
                // text.
                val nadiText = Html.fromHtml(
                    apiResponse.message.toString()
                ).toString()
                val calrolixFragment = target as AshtakootFragment
                // Kind 14 also stores the text on `matchingActivity.secondText`, while kind 16
                // below uses `fourText`.
                calrolixFragment.matchingActivity.secondText = nadiText
                // `Message.obtain()` takes a recycled message from the global pool instead of
                // allocating a new one.
                val message = Message.obtain()
                message.obj = nadiText
                message.what = 105
                calrolixFragment.handler.sendMessage(message)
            }

            15 -> {
                val gemsText = Html.fromHtml(apiResponse.message.toString()).toString()
                val message = Message.obtain()
                message.obj = gemsText
                message.what = 105
                (target as ChartFragment).handler.sendMessage(message)
            }

            16 -> {
                val nadiText = Html.fromHtml(
                    apiResponse.message.toString()
                ).toString()
                val calrolixFragment = target as ManglikFragment
                calrolixFragment.matchingActivity.fourText = nadiText
                val message = Message.obtain()
                message.obj = nadiText
                message.what = 105
                calrolixFragment.handler.sendMessage(message)
            }

            // `handleMessage` is called directly instead of `sendMessage`, so the handler runs
            // synchronously on the thread that delivered this callback.
            22 -> {
                val pdfText = apiResponse.message
                val message = Message.obtain()
                message.what = 100
                message.obj = pdfText
                (target as ChartDialog).planetTableHandler.handleMessage(message)
            }

            28 -> {
                val fragment = target as DailyNakshatraFragment
                // A fragment that is not attached has no activity, and in that case the result is
                // dropped without sending anything.
                if (fragment.activity != null) {
                    // `runOnUiThread` runs the task at once when the caller is already on the UI
                    // thread and posts it otherwise. The message below is sent only after this
                    // call returns.
                    fragment.activity!!.runOnUiThread(
                        ActionRunnable(
                            this,
                            25
                        )
                    )
                    val stringNoCDATA = Html.fromHtml(
                        apiResponse.message
                    ).toString()
                    val message2 = Message.obtain()
                    message2.what = 999
                    message2.obj = stringNoCDATA
                    fragment.presenter.sendMessage(message2)
                }
            }

            else -> {
                // The message must be a JSON object with a boolean `status`. When `status` is
                // true, `festivals` is read as an array (mode 2); when it is false, `festivals` is
                // read as a string (mode 3). For example, `{"status":false,"festivals":"none"}`
                // leads to `RatingPromptTask(3, this, "none")`.
                val advancedPanchangFragment: Fragment = target as AdvancedPanchangFragment
                try {
                    val jsonObject = JSONObject(apiResponse.message)
                    // `getBoolean` also accepts the strings "true" and "false"; a missing key or
                    // any other value throws `JSONException`.
                    if (jsonObject.getBoolean("status")) {
                        val festivals = jsonObject.getJSONArray("festivals")
                        if (advancedPanchangFragment.activity != null) {
                            advancedPanchangFragment.activity?.runOnUiThread(
                                RatingPromptTask(
                                    2,
                                    this,
                                    festivals
                                )
                            )
                        }
                    } else if (advancedPanchangFragment.activity != null) {
                        // This read happens only when the activity is present, so a detached
                        // fragment skips parsing the string form.
                        val festivalsText = jsonObject.getString("festivals")
                        advancedPanchangFragment.activity?.runOnUiThread(
                            RatingPromptTask(
                                3,
                                this,
                                festivalsText
                            )
                        )
                    }
                } catch (e2: JSONException) {
                    // Invalid JSON or missing keys end here: the trace is printed and nothing
                    // reaches the UI.
                    e2.printStackTrace()
                }
            }
        }
    }

    /**
     * Kinds 14, 15 and 16 send `what` 116 only when the response code equals 200. Kind 28 sends
     * 111 only when the code differs from 200. Kind 22 and all other kinds do nothing.
     */
    override fun onFailure(apiResponse: ApiResponse) {
        when (kind) {
            14 -> {
                val calrolixFragment = target as AshtakootFragment
                if (apiResponse.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    calrolixFragment.handler.sendMessage(message)
                }
            }

            15 -> {
                val chartFragment = target as ChartFragment
                if (apiResponse.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    chartFragment.handler.sendMessage(message)
                }
            }

            16 -> {
                val calrolixFragment = target as ManglikFragment
                if (apiResponse.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    calrolixFragment.handler.sendMessage(message)
                }
            }

            22 -> {
            }

            28 -> {
                val fragment = target as DailyNakshatraFragment
                // This test is the reverse of the kinds above, so a failure carrying code 200
                // sends nothing to the presenter.
                if (apiResponse.code != 200) {
                    val message = Message.obtain()
                    message.what = 111
                    fragment.presenter.sendMessage(message)
                }
            }

            else -> {
            }
        }
    }


}
