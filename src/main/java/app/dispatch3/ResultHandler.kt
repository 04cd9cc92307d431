package app.dispatch3

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.opengl.GLES20
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity
import com.paypal.android.sdk.payments.PayPalService
import com.paypal.android.sdk.payments.PaymentActivity
import com.paypal.android.sdk.payments.PaymentConfirmActivity
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.Ashtakoota
import com.sellara.calrolix.Screens.Contact
import com.sellara.calrolix.Screens.MatchPdfLanding
import com.sellara.calrolix.Screens.PdfLandingModify
import com.sellara.calrolix.TalkToAstrologer.TalkToAStrologerCreateOrder
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity
import com.sellara.calrolix.askastro.AskedQuestionView
import com.sellara.calrolix.database.SyncDatabase
import com.sellara.calrolix.utils.AvenirText
import com.sellara.calrolix.view.activity.ProfileListFragment
import com.sellara.calrolix.view.activity.commonActivity.CommonActivity

import actions.ActionCallback
import app.astro.api.ActionRunnable
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import auth.RecaptchaConfigException
import auth.TokenRefresher
import bytes.ByteSink
import app.support3.OnItemClickedListener
import app.support3.ResponseCallback
import dialogs.ErrorDialogs
import app.drawer.NavigationFragment
import app.drawer.NotificationWebFragment
import encoding.OutputSource
import errors.RetryableException
import gl.ShaderProgram
import holders.RefresherHolder
import app.sync.store.PdfLandingPageListener
import app.sync.store.ResponseHandler
import listeners.TaskListener
import logging.EventLogger
import app.profile.AskedQuestion
import app.profile.ItemProfile
import paypalcore.AuthToken
import paypalcore.DeleteCardRequest
import paypalcore.ErrorMessages
import paypalcore.RequestType
import paypalcore.TrackingInfo
import pricing.PriceRequest
import app.profile.sync.SyncProfileDialog
import askastro.AskedListFragment
import recaptcha.RecaptchaSetup
import registry.ListenerRegistry
import relay.ResultCallbackRelay
import app.calrolix.ui2.AscendantReportFragment
import results.ErrorInfo
import app.callback2.CallbackRouter
import app.session.MultiTypeHolder
import shaders.ShaderException
import tasks.ReportTask
import app.stories.DelayedTask
import writers.StringOutput

import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.Timer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One callback object serves many call sites. kind picks the branch in each callback, and target
 * holds the object that branch casts to, such as an activity, fragment, Bundle or ByteSink. A kind
 * paired with the wrong target fails with ClassCastException at the cast.
 */
class ResultHandler(val kind: Int, var target: Any? = null) :
    FormatException,
    ApiCallback,
    ResultCallbackRelay,
    Callback<String>,
    ResponseCallback,
    ActionCallback,
    OnFailureListener,
    Continuation<Any?, Any?>,
    OnItemClickedListener {

    /**
     * Uses kind 4 and wraps service in MultiTypeHolder rather than storing it directly.
     */
    constructor(service: PayPalService) : this(4, MultiTypeHolder(service))
    /**
     * Same as the primary constructor, with the arguments in the other order.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Uses kind 17 with error as target, and registers a TaskListener built on this with
     * registry.delegate.
     */
    constructor(registry: ListenerRegistry, error: ErrorInfo) : this(17, error) {
        val listener = TaskListener(this, 1)
        registry.delegate.addListener(listener)
    }

    /**
     * Uses kind 24 with action as target. setup is only checked for null and is not kept.
     */
    constructor(setup: RecaptchaSetup, action: RecaptchaAction) : this(24, action) {
        Objects.requireNonNull(setup)
    }

    /**
     * Uses kind 7 and stores a new Bundle built from bundle, so later puts on the caller's bundle
     * don't show up here. A null bundle throws NullPointerException("data").
     */
    constructor(bundle: Bundle?) : this(7, Bundle(bundle ?: throw NullPointerException("data")))
    constructor(logger: EventLogger) : this(13, logger)

    /**
     * Kinds 0 and 2 show the error through ErrorDialogs, and kind 1 drops it. Every other kind
     * treats target as PaymentConfirmActivity.
     */
    override fun handleResult(error: ErrorInfo) {
        when (kind) {
            0 -> ErrorDialogs.handleError(target as PayPalFuturePaymentActivity, error)
            1 -> {}
            2 -> ErrorDialogs.handleError(target as PaymentActivity, error)
            else -> {
                val confirmActivity = target as PaymentConfirmActivity
                PaymentConfirmActivity.y
                try {
                    // Activity.dismissDialog throws IllegalArgumentException when dialog 2 was
                    // never shown. That case is ignored so the error below still appears.
                    confirmActivity.dismissDialog(2)
                } catch (_: IllegalArgumentException) {
                }
                // error.code must be a String here, or the cast throws.
                ErrorDialogs.showError(confirmActivity, ErrorMessages.forCode(error.code as String), 1)
                if (confirmActivity.i != PaymentType.PayPal) {
                    confirmActivity.f.setActive(true)
                }
            }
        }
    }

    private fun ignoreResult(error: ErrorInfo) {}

    /**
     * Kinds 0 and 2 wait for the time in a on the target activity, and kind 1 drops a stored card.
     * Other kinds call j() on PaymentConfirmActivity.
     */
    override fun execute() {
        when (kind) {
            0 -> {
                val time = Calendar.getInstance().time
                val futureActivity = target as PayPalFuturePaymentActivity
                // If a is still ahead of now, the remaining gap is the timer delay, e.g. a 1500 ms
                // ahead schedules DelayedTask after 1500 ms. Otherwise a() runs right away.
                if (futureActivity.a.compareTo(time) > 0) {
                    val delay = futureActivity.a.time - time.time
                    PayPalFuturePaymentActivity.e
                    Timer().schedule(DelayedTask(this, 2), delay)
                } else {
                    futureActivity.a()
                }
            }
            1 -> {
                val service = target as PayPalService
                // Runs only when keepStoredCard is false and a card is held in E.
                if (!service.c_2.keepStoredCard) {
                    val storedCard = service.E
                    if (storedCard != null) {
                        // Token and cardId are read before E is cleared, so the request still
                        // carries them. authToken must be an AuthToken or the cast throws.
                        val token = (service.b.authToken as AuthToken).token
                        val cardId = storedCard.cardId
                        val dispatcher = service.r
                        service.b()
                        val requestType = RequestType.DeleteCreditCardRequest
                        val request = DeleteCardRequest(requestType, dispatcher, token)
                        request.cardId = cardId
                        service.r.submit(request)
                        // Clearing E after submitting keeps a second call from sending another
                        // delete.
                        service.E = null
                        service.o()
                    }
                }
            }
            2 -> {
                val time = Calendar.getInstance().time
                val paymentActivity = target as PaymentActivity
                if (paymentActivity.a.compareTo(time) > 0) {
                    val delay = paymentActivity.a.time - time.time
                    PaymentActivity.e_2
                    Timer().schedule(DelayedTask(this, 4), delay)
                } else {
                    paymentActivity.a()
                }
            }
            else -> {
                PaymentConfirmActivity.y
                (target as PaymentConfirmActivity).j()
            }
        }
    }

    /**
     * position indexes fragment.questions directly. The chosen question's id goes to
     * AskedQuestionView as the "qID" extra.
     */
    override fun onItemClicked(view: RecyclerView, position: Int, itemView: View) {
        val fragment = target as AskedListFragment
        val intent = Intent(fragment.activity, AskedQuestionView::class.java)
        intent.putExtra("qID", (fragment.questions[position] as AskedQuestion).questionId)
        fragment.startActivity(intent)
    }

    /**
     * Continuation for the recaptcha client task. On success it runs target's RecaptchaAction and
     * returns that task. A RecaptchaConfigException becomes a task completed with "", so a config
     * fetch failure doesn't fail the chain. Any other failure is returned as a failed task with
     * the same exception.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            val client = task.result as RecaptchaTasksClient
            val recaptchaTask = client.executeTask(target as RecaptchaAction)
            return recaptchaTask
        } else {
            val exception = task.exception
            com.google.android.gms.common.internal.K_2.h(exception)
            if (exception is RecaptchaConfigException) {
                // Level 4 is Log.INFO, so the message is written only when INFO is enabled for
                // this tag.
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ${exception.message}")
                }
                val forResult = Tasks.forResult("")
                return forResult
            } else {
                val tasks = Tasks.forException<Any?>(exception!!)
                return tasks
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Only RetryableException reschedules. Any other failure is ignored by this handler.
        if (exception is RetryableException) {
            val logger = TokenRefresher.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as RefresherHolder).refresher as TokenRefresher
            val delaySeconds = refresher.retryDelaySeconds.toInt()
            // Doubles the retry delay up to 960 seconds; unknown delays restart at 30
            refresher.retryDelaySeconds = if (delaySeconds != 30 && delaySeconds != 60 && delaySeconds != 120 && delaySeconds != 240 && delaySeconds != 480) {
                if (delaySeconds != 960) 30L else 960L
            } else {
                // These are the known steps: 30 becomes 60, 60 becomes 120, and so on up to 480
                // becoming 960. A delay already at 960 stays 960, and any other value, including
                // 0, resets to 30.
                2L * refresher.retryDelaySeconds
            }
            val currentTimeMillis = System.currentTimeMillis()
            // nextRefreshAt is in wall-clock milliseconds, so a new delay of 60 gives now + 60000.
            refresher.nextRefreshAt = refresher.retryDelaySeconds * 1000L + currentTimeMillis
            logger.log(androidx.compose.animation.c.s("Scheduling refresh for ", refresher.nextRefreshAt))
            // The handler delay uses the same millisecond value as nextRefreshAt, so both describe
            // one retry.
            refresher.handler.postDelayed(refresher.refreshTask, refresher.retryDelaySeconds * 1000L)
        }
    }

    /**
     * Kind 5 parses asc_report and hands ascendant and report to a ReportTask on the UI thread,
     * doing nothing once the fragment has no activity. Other kinds strip HTML from the body and
     * send it as message 105 to Ashtakoota's dataLoader.
     */
    override fun onSuccess(response: ApiResponse) {
        when (kind) {
            5 -> {
                val fragment = target as AscendantReportFragment
                try {
                    if (fragment.activity != null) {
                        val jsonObject = JSONObject(response.body)
                        val ascReport = jsonObject.getJSONObject("asc_report")
                        val ascType = ascReport.getString("ascendant")
                        val report = ascReport.getString("report")
                        val reportTask = ReportTask(23, this, ascType, report, false)
                        fragment.activity!!.runOnUiThread(reportTask)
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }

            else -> {
                val ashtakoota = target as Ashtakoota
                val result = response.body
                val html = Html.fromHtml(result.toString())
                val string = html.toString()
                val message = Message.obtain()
                message.obj = string
                message.what = 105
                val handler = ashtakoota.dataLoader
                handler.sendMessage(message)
            }
        }
    }

    /**
     * Kind 5 posts ActionRunnable 22 to the host activity, and the host is finished if that
     * throws. Other kinds send message 116 only when statusCode is 200; any other status sends
     * nothing.
     */
    override fun onFailure(response: ApiResponse) {
        when (kind) {
            5 -> {
                val fragment = target as AscendantReportFragment
                try {
                    val hostActivity = fragment.hostActivity
                    if (hostActivity != null) {
                        val runnable = ActionRunnable(this, 22)
                        hostActivity.runOnUiThread(runnable)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    fragment.hostActivity.finish()
                }
            }

            else -> {
                val ashtakoota = target as Ashtakoota
                if (response.statusCode == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    ashtakoota.dataLoader.sendMessage(message)
                }
            }
        }
    }

    /**
     * Each item selects a tab in CallbackRouter, then finishes this activity. nav_tab_3 maps to
     * tab 3 and nav_tab_5 to tab 4, so tab 2 is never chosen from here. Unknown items return
     * false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as CommonActivity
        item.setCheckable(false)
        return when (item.itemId) {
            R.id.nav_tab_1 -> {
                val callbackRouter = CallbackRouter.getInstance()
                callbackRouter.selectTab(0)
                activity.finish()
                true
            }
            R.id.nav_tab_2 -> {
                val callbackRouter = CallbackRouter.getInstance()
                callbackRouter.selectTab(1)
                activity.finish()
                ProfileListFragment()
                true
            }
            R.id.nav_tab_3 -> {
                val callbackRouter = CallbackRouter.getInstance()
                callbackRouter.selectTab(3)
                activity.finish()
                NavigationFragment()
                true
            }
            R.id.nav_tab_5 -> {
                val callbackRouter = CallbackRouter.getInstance()
                callbackRouter.selectTab(4)
                activity.finish()
                NotificationWebFragment()
                true
            }
            else -> false
        }
    }

    /**
     * Kinds 10 and 11 store the same price payload, kind 14 syncs profiles, and kind 16 forwards
     * to the order screen. Every other kind reads an update check.
     */
    override fun onResponse(obj: String) {
        when (kind) {
            10 -> {
                val activity = target as MatchPdfLanding
                val sharedPreferences = activity.getSharedPreferences("APP_PREFERENCES", 0)
                val edit = sharedPreferences.edit()
                val storedTime = sharedPreferences.getLong("storedTime", 0L)
                androidx.datastore.preferences.protobuf.a_2.u("onResponse: ", obj, "PRICEDATA")
                try {
                    val jsonObject = JSONObject(obj)
                    // changed must be a numeric string. Only JSONException is caught below.
                    val parseLong = java.lang.Long.parseLong(jsonObject.getString("changed"))
                    // PRICE_VALUE_STATUS defaults to true, so the first response is always stored
                    // and the flag is then cleared. After that, prices are stored only when
                    // "changed" differs from storedTime.
                    if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
                        edit.putLong("storedTime", parseLong)
                        val premiumPrices = jsonObject.getJSONArray("PremiumPDFHoroscope")
                        // This price goes through its own editor and is applied at once. It is
                        // kept even if a later key is missing and edit.apply() is never reached.
                        sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0)).apply()
                        edit.putString("premiumpdfhoroscopeS", premiumPrices.getString(1))
                        val varshphalPrices = jsonObject.getJSONArray("VarshphalPDF")
                        edit.putString("varshphal", varshphalPrices.getString(0))
                        edit.putString("varshphalS", varshphalPrices.getString(1))
                        val matchingPrices = jsonObject.getJSONArray("MatchingPDF")
                        edit.putString("matchingprice", matchingPrices.getString(0))
                        edit.putString("matchingpriceS", matchingPrices.getString(1))
                        val askAstroPrices = jsonObject.getJSONArray("askastro")
                        // askastro must hold at least five pairs, one per question count. Index 0
                        // of each pair goes to the key without S, and index 1 goes to the key
                        // ending in S.
                        val oneQuestion = askAstroPrices.getJSONArray(0)
                        val twoQuestions = askAstroPrices.getJSONArray(1)
                        val threeQuestions = askAstroPrices.getJSONArray(2)
                        val fourQuestions = askAstroPrices.getJSONArray(3)
                        val fiveQuestions = askAstroPrices.getJSONArray(4)
                        edit.putString("oneq", oneQuestion.getString(0))
                        edit.putString("oneqS", oneQuestion.getString(1))
                        edit.putString("twoq", twoQuestions.getString(0))
                        edit.putString("twoqS", twoQuestions.getString(1))
                        edit.putString("threeq", threeQuestions.getString(0))
                        edit.putString("threeqS", threeQuestions.getString(1))
                        edit.putString("fourq", fourQuestions.getString(0))
                        edit.putString("fourqS", fourQuestions.getString(1))
                        edit.putString("fiveq", fiveQuestions.getString(0))
                        edit.putString("fiveqS", fiveQuestions.getString(1))
                        val consultancyPrices = jsonObject.getJSONArray("consultancy")
                        edit.putString("consultancyprice", consultancyPrices.getJSONArray(0).getString(0))
                        edit.putString("consultancypriceS", consultancyPrices.getJSONArray(0).getString(1))
                        val paypalPrices = jsonObject.getJSONObject("paypal")
                        val paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope")
                        edit.putFloat("premiumpdfhoroscope_paypal", paypalPremium.getDouble(0).toFloat())
                        edit.putFloat("premiumpdfhoroscopeS_paypal", paypalPremium.getDouble(1).toFloat())
                        val paypalVarshphal = paypalPrices.getJSONArray("VarshphalPDF")
                        edit.putFloat("varshphal_paypal", paypalVarshphal.getDouble(0).toFloat())
                        edit.putFloat("varshphalS_paypal", paypalVarshphal.getDouble(1).toFloat())
                        val paypalMatching = paypalPrices.getJSONArray("MatchingPDF")
                        edit.putFloat("matchingprice_paypal", paypalMatching.getDouble(0).toFloat())
                        edit.putFloat("matchingpriceS_paypal", paypalMatching.getDouble(1).toFloat())
                        val paypalAskAstro = paypalPrices.getJSONArray("askastro")
                        val paypalOneQuestion = paypalAskAstro.getJSONArray(0)
                        val paypalTwoQuestions = paypalAskAstro.getJSONArray(1)
                        val paypalThreeQuestions = paypalAskAstro.getJSONArray(2)
                        val paypalFourQuestions = paypalAskAstro.getJSONArray(3)
                        val paypalFiveQuestions = paypalAskAstro.getJSONArray(4)
                        // PayPal question prices are truncated to Int, e.g. 4.99 is stored as 4.
                        // The PayPal PDF prices above keep their fraction as Float.
                        edit.putInt("oneq_paypal", paypalOneQuestion.getDouble(0).toInt())
                        edit.putInt("oneqS_paypal", paypalOneQuestion.getDouble(1).toInt())
                        edit.putInt("twoq_paypal", paypalTwoQuestions.getDouble(0).toInt())
                        edit.putInt("twoqS_paypal", paypalTwoQuestions.getDouble(1).toInt())
                        edit.putInt("threeq_paypal", paypalThreeQuestions.getDouble(0).toInt())
                        edit.putInt("threeqS_paypal", paypalThreeQuestions.getDouble(1).toInt())
                        edit.putInt("fourq_paypal", paypalFourQuestions.getDouble(0).toInt())
                        edit.putInt("fourqS_paypal", paypalFourQuestions.getDouble(1).toInt())
                        edit.putInt("fiveq_paypal", paypalFiveQuestions.getDouble(0).toInt())
                        edit.putInt("fiveqS_paypal", paypalFiveQuestions.getDouble(1).toInt())
                        edit.apply()
                        sharedPreferences.edit().putBoolean("PRICE_VALUE_STATUS", false).apply()
                    } else if (storedTime != parseLong) {
                        edit.putLong("storedTime", parseLong)
                        val premiumPrices = jsonObject.getJSONArray("PremiumPDFHoroscope")
                        sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0)).apply()
                        edit.putString("premiumpdfhoroscopeS", premiumPrices.getString(1))
                        val varshphalPrices = jsonObject.getJSONArray("VarshphalPDF")
                        edit.putString("varshphal", varshphalPrices.getString(0))
                        edit.putString("varshphalS", varshphalPrices.getString(1))
                        val matchingPrices = jsonObject.getJSONArray("MatchingPDF")
                        edit.putString("matchingprice", matchingPrices.getString(0))
                        edit.putString("matchingpriceS", matchingPrices.getString(1))
                        val askAstroPrices = jsonObject.getJSONArray("askastro")
                        val oneQuestion = askAstroPrices.getJSONArray(0)
                        val twoQuestions = askAstroPrices.getJSONArray(1)
                        val threeQuestions = askAstroPrices.getJSONArray(2)
                        val fourQuestions = askAstroPrices.getJSONArray(3)
                        val fiveQuestions = askAstroPrices.getJSONArray(4)
                        edit.putString("oneq", oneQuestion.getString(0))
                        edit.putString("oneqS", oneQuestion.getString(1))
                        edit.putString("twoq", twoQuestions.getString(0))
                        edit.putString("twoqS", twoQuestions.getString(1))
                        edit.putString("threeq", threeQuestions.getString(0))
                        edit.putString("threeqS", threeQuestions.getString(1))
                        edit.putString("fourq", fourQuestions.getString(0))
                        edit.putString("fourqS", fourQuestions.getString(1))
                        edit.putString("fiveq", fiveQuestions.getString(0))
                        edit.putString("fiveqS", fiveQuestions.getString(1))
                        val consultancyPrices = jsonObject.getJSONArray("consultancy")
                        edit.putString("consultancyprice", consultancyPrices.getJSONArray(0).getString(0))
                        edit.putString("consultancypriceS", consultancyPrices.getJSONArray(0).getString(1))
                        val paypalPrices = jsonObject.getJSONObject("paypal")
                        val paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope")
                        edit.putFloat("premiumpdfhoroscope_paypal", paypalPremium.getDouble(0).toFloat())
                        edit.putFloat("premiumpdfhoroscopeS_paypal", paypalPremium.getDouble(1).toFloat())
                        val paypalVarshphal = paypalPrices.getJSONArray("VarshphalPDF")
                        edit.putFloat("varshphal_paypal", paypalVarshphal.getDouble(0).toFloat())
                        edit.putFloat("varshphalS_paypal", paypalVarshphal.getDouble(1).toFloat())
                        val paypalMatching = paypalPrices.getJSONArray("MatchingPDF")
                        edit.putFloat("matchingprice_paypal", paypalMatching.getDouble(0).toFloat())
                        edit.putFloat("matchingpriceS_paypal", paypalMatching.getDouble(1).toFloat())
                        val paypalAskAstro = paypalPrices.getJSONArray("askastro")
                        val paypalOneQuestion = paypalAskAstro.getJSONArray(0)
                        val paypalTwoQuestions = paypalAskAstro.getJSONArray(1)
                        val paypalThreeQuestions = paypalAskAstro.getJSONArray(2)
                        val paypalFourQuestions = paypalAskAstro.getJSONArray(3)
                        val paypalFiveQuestions = paypalAskAstro.getJSONArray(4)
                        edit.putInt("oneq_paypal", paypalOneQuestion.getDouble(0).toInt())
                        edit.putInt("oneqS_paypal", paypalOneQuestion.getDouble(1).toInt())
                        edit.putInt("twoq_paypal", paypalTwoQuestions.getDouble(0).toInt())
                        edit.putInt("twoqS_paypal", paypalTwoQuestions.getDouble(1).toInt())
                        edit.putInt("threeq_paypal", paypalThreeQuestions.getDouble(0).toInt())
                        edit.putInt("threeqS_paypal", paypalThreeQuestions.getDouble(1).toInt())
                        edit.putInt("fourq_paypal", paypalFourQuestions.getDouble(0).toInt())
                        edit.putInt("fourqS_paypal", paypalFourQuestions.getDouble(1).toInt())
                        edit.putInt("fiveq_paypal", paypalFiveQuestions.getDouble(0).toInt())
                        edit.putInt("fiveqS_paypal", paypalFiveQuestions.getDouble(1).toInt())
                        edit.apply()
                    }
                    // Runs after either branch, including when nothing changed, but not after a
                    // JSONException.
                    MatchPdfLanding.initialize(activity)
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }
            11 -> {
                this.cachePriceData(obj)
            }
            14 -> {
                // Matches each server profile to the local profile with the same app_profile_id
                // and writes it to SyncDatabase.
                val dialog = target as SyncProfileDialog
                try {
                    val profileArray = JSONObject(obj).getJSONArray("profile")
                    var index = 0
                    while (index < profileArray.length()) {
                        val profile = profileArray.getJSONObject(index)
                        var profileIndex = 0
                        while (profileIndex < dialog.profiles.size) {
                            if (profile.getInt("app_profile_id") == (dialog.profiles[profileIndex] as ItemProfile).profileId) {
                                val syncDatabase = SyncDatabase(dialog.activity)
                                syncDatabase.open()
                                val profileDetail = ArrayList<ItemProfile>()
                                val profileRecord = ItemProfile()
                                profileRecord.profileName = profile.getString("name")
                                profileRecord.gender = profile.getInt("gender")
                                profileRecord.day = profile.getInt("day")
                                profileRecord.month = profile.getInt("month")
                                profileRecord.year = profile.getInt("year")
                                profileRecord.hour = profile.getInt("hour")
                                profileRecord.minute = profile.getInt("min")
                                profileRecord.city = profile.getString("place")
                                profileRecord.latitude = profile.getDouble("lat")
                                profileRecord.longitude = profile.getDouble("lon")
                                // Fields not read from the response get fixed values: dst 0, an
                                // empty address, country "IN", and the text "null" for email and
                                // mobile.
                                profileRecord.dst = 0
                                profileRecord.address = ""
                                profileRecord.countryCode = "IN"
                                profileRecord.email = "null"
                                profileRecord.mobile = "null"
                                profileRecord.serverId = profile.getInt("id")
                                profileRecord.sync = 1
                                profileRecord.timezone = profile.getDouble("tzone")
                                profileDetail.add(profileRecord)
                                // Results of 0 or more count as success. Both outcomes close the
                                // database and dismiss the dialog, and mode 1 also selects tab 1.
                                if (syncDatabase.updateProfile(profileRecord, profile.getInt("app_profile_id")) > -1L) {
                                    dialog.progressDialog.dismiss()
                                    val context = dialog.appContext
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(2132019674),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    syncDatabase.close()
                                    if (dialog.mode == 1) {
                                        val callbackRouter = CallbackRouter.getInstance()
                                        callbackRouter.selectTab(1)
                                    }
                                    dialog.dismiss()
                                } else {
                                    dialog.progressDialog.dismiss()
                                    val context = dialog.appContext
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(2132018862),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    syncDatabase.close()
                                    if (dialog.mode == 1) {
                                        val callbackRouter = CallbackRouter.getInstance()
                                        callbackRouter.selectTab(1)
                                    }
                                    dialog.dismiss()
                                }
                            }
                            profileIndex++
                        }
                        index++
                    }
                    // Progress is dismissed even when no profile matched.
                    dialog.progressDialog.dismiss()
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }
            // handleMessage is called directly, so the response is handled on this thread rather
            // than queued. The message's what carries the activity's requestCode.
            16 -> {
                val message = Message.obtain()
                message.obj = obj
                val orderActivity = target as TalkToAStrologerCreateOrder
                message.what = orderActivity.requestCode
                orderActivity.responseHandler.handleMessage(message)
            }
            else -> {
                val activity = target as CheckUpdatedActivity
                try {
                    val jsonObject = JSONObject(obj)
                    // status is read first as a string, so a missing key throws before getBoolean.
                    // getBoolean also accepts the strings "true" and "false".
                    jsonObject.getString("status")
                    if (jsonObject.getBoolean("status")) {
                        activity.mainLayout.visibility = View.VISIBLE
                        activity.appPreferences.edit().putBoolean("btnStatus", true).apply()
                        activity.updateButton.setText("UPDATE NOW")
                        activity.progressBar.visibility = View.GONE
                        activity.errorLayout.visibility = View.GONE
                        activity.labelText.setText("New Update is Available : " + jsonObject.getString("version"))
                        val messages = jsonObject.getJSONArray("message")
                        // Each entry in message becomes one row prefixed "> ". The setTextSize
                        // unit 2 is SP.
                        for (index in 0 until messages.length()) {
                            val textView = AvenirText(activity)
                            textView.setTextSize(2, 15.0f)
                            textView.setPadding(22, 10, 0, 5)
                            textView.setFontPath("grbk")
                            textView.setText("> ${messages.getString(index)}")
                            activity.mainLayout.addView(textView)
                        }
                    } else {
                        activity.appPreferences.edit().putBoolean("btnStatus", false).apply()
                        activity.updateButton.setText("Check For Update")
                        activity.mainLayout.visibility = View.GONE
                        activity.progressBar.visibility = View.GONE
                        activity.errorLayout.visibility = View.VISIBLE
                        activity.updateButton.setTextColor(activity.resources.getColor(R.color.btn_border))
                        activity.updateButton.setBackgroundColor(activity.resources.getColor(R.color.btn_color_blue))
                        activity.updateButton.setBorderColor(activity.resources.getColor(R.color.btn_border))
                        Toast.makeText(activity, 2132019655, Toast.LENGTH_SHORT).show()
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }
        }
    }

    /**
     * Same storage rules as kind 10 of onResponse, followed by a second price request, the page
     * listener and loading the display prices.
     */
    private fun cachePriceData(s: String) {
        val apppreference = target as PdfLandingModify
        val sharedPreferences = apppreference.getSharedPreferences("APP_PREFERENCES", 0)
        val edit = sharedPreferences.edit()
        val storedTime = sharedPreferences.getLong("storedTime", 0L)
        try {
            val jsonObject = JSONObject(s)
            val parseLong = java.lang.Long.parseLong(jsonObject.getString("changed"))

            if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
                edit.putLong("storedTime", parseLong)

                val premiumPrices = jsonObject.getJSONArray("PremiumPDFHoroscope")
                sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0)).apply()
                edit.putString("premiumpdfhoroscopeS", premiumPrices.getString(1))

                val varshphalPrices = jsonObject.getJSONArray("VarshphalPDF")
                edit.putString("varshphal", varshphalPrices.getString(0))
                edit.putString("varshphalS", varshphalPrices.getString(1))

                val matchingPrices = jsonObject.getJSONArray("MatchingPDF")
                edit.putString("matchingprice", matchingPrices.getString(0))
                edit.putString("matchingpriceS", matchingPrices.getString(1))

                val askAstroPrices = jsonObject.getJSONArray("askastro")
                val oneQuestion = askAstroPrices.getJSONArray(0)
                val twoQuestions = askAstroPrices.getJSONArray(1)
                val threeQuestions = askAstroPrices.getJSONArray(2)
                val fourQuestions = askAstroPrices.getJSONArray(3)
                val fiveQuestions = askAstroPrices.getJSONArray(4)

                edit.putString("oneq", oneQuestion.getString(0))
                edit.putString("oneqS", oneQuestion.getString(1))
                edit.putString("twoq", twoQuestions.getString(0))
                edit.putString("twoqS", twoQuestions.getString(1))
                edit.putString("threeq", threeQuestions.getString(0))
                edit.putString("threeqS", threeQuestions.getString(1))
                edit.putString("fourq", fourQuestions.getString(0))
                edit.putString("fourqS", fourQuestions.getString(1))
                edit.putString("fiveq", fiveQuestions.getString(0))
                edit.putString("fiveqS", fiveQuestions.getString(1))

                val jSONConsultancyPrice = jsonObject.getJSONArray("consultancy")
                edit.putString("consultancyprice", jSONConsultancyPrice.getJSONArray(0).getString(0))
                edit.putString("consultancypriceS", jSONConsultancyPrice.getJSONArray(0).getString(1))

                val paypalPrices = jsonObject.getJSONObject("paypal")
                val paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope")
                edit.putFloat("premiumpdfhoroscope_paypal", paypalPremium.getDouble(0).toFloat())
                edit.putFloat("premiumpdfhoroscopeS_paypal", paypalPremium.getDouble(1).toFloat())

                val paypalVarshphal = paypalPrices.getJSONArray("VarshphalPDF")
                edit.putFloat("varshphal_paypal", paypalVarshphal.getDouble(0).toFloat())
                edit.putFloat("varshphalS_paypal", paypalVarshphal.getDouble(1).toFloat())

                val paypalMatching = paypalPrices.getJSONArray("MatchingPDF")
                edit.putFloat("matchingprice_paypal", paypalMatching.getDouble(0).toFloat())
                edit.putFloat("matchingpriceS_paypal", paypalMatching.getDouble(1).toFloat())

                val paypalAskAstro = paypalPrices.getJSONArray("askastro")
                val paypalOneQuestion = paypalAskAstro.getJSONArray(0)
                val paypalTwoQuestions = paypalAskAstro.getJSONArray(1)
                val paypalThreeQuestions = paypalAskAstro.getJSONArray(2)
                val paypalFourQuestions = paypalAskAstro.getJSONArray(3)
                val paypalFiveQuestions = paypalAskAstro.getJSONArray(4)

                edit.putInt("oneq_paypal", paypalOneQuestion.getDouble(0).toInt())
                edit.putInt("oneqS_paypal", paypalOneQuestion.getDouble(1).toInt())
                edit.putInt("twoq_paypal", paypalTwoQuestions.getDouble(0).toInt())
                edit.putInt("twoqS_paypal", paypalTwoQuestions.getDouble(1).toInt())
                edit.putInt("threeq_paypal", paypalThreeQuestions.getDouble(0).toInt())
                edit.putInt("threeqS_paypal", paypalThreeQuestions.getDouble(1).toInt())
                edit.putInt("fourq_paypal", paypalFourQuestions.getDouble(0).toInt())
                edit.putInt("fourqS_paypal", paypalFourQuestions.getDouble(1).toInt())
                edit.putInt("fiveq_paypal", paypalFiveQuestions.getDouble(0).toInt())
                edit.putInt("fiveqS_paypal", paypalFiveQuestions.getDouble(1).toInt())

                edit.apply()
                sharedPreferences.edit().putBoolean("PRICE_VALUE_STATUS", false).apply()

            } else if (storedTime != parseLong) {
                edit.putLong("storedTime", parseLong)

                val premiumPrices = jsonObject.getJSONArray("PremiumPDFHoroscope")
                sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0)).apply()
                edit.putString("premiumpdfhoroscopeS", premiumPrices.getString(1))

                val varshphalPrices = jsonObject.getJSONArray("VarshphalPDF")
                edit.putString("varshphal", varshphalPrices.getString(0))
                edit.putString("varshphalS", varshphalPrices.getString(1))

                val matchingPrices = jsonObject.getJSONArray("MatchingPDF")
                edit.putString("matchingprice", matchingPrices.getString(0))
                edit.putString("matchingpriceS", matchingPrices.getString(1))

                val askAstroPrices = jsonObject.getJSONArray("askastro")
                val oneQuestion = askAstroPrices.getJSONArray(0)
                val twoQuestions = askAstroPrices.getJSONArray(1)
                val threeQuestions = askAstroPrices.getJSONArray(2)
                val fourQuestions = askAstroPrices.getJSONArray(3)
                val fiveQuestions = askAstroPrices.getJSONArray(4)

                edit.putString("oneq", oneQuestion.getString(0))
                edit.putString("oneqS", oneQuestion.getString(1))
                edit.putString("twoq", twoQuestions.getString(0))
                edit.putString("twoqS", twoQuestions.getString(1))
                edit.putString("threeq", threeQuestions.getString(0))
                edit.putString("threeqS", threeQuestions.getString(1))
                edit.putString("fourq", fourQuestions.getString(0))
                edit.putString("fourqS", fourQuestions.getString(1))
                edit.putString("fiveq", fiveQuestions.getString(0))
                edit.putString("fiveqS", fiveQuestions.getString(1))

                val jSONConsultancyPrice = jsonObject.getJSONArray("consultancy")
                edit.putString("consultancyprice", jSONConsultancyPrice.getJSONArray(0).getString(0))
                edit.putString("consultancypriceS", jSONConsultancyPrice.getJSONArray(0).getString(1))

                val paypalPrices = jsonObject.getJSONObject("paypal")
                val paypalPremium = paypalPrices.getJSONArray("PremiumPDFHoroscope")
                edit.putFloat("premiumpdfhoroscope_paypal", paypalPremium.getDouble(0).toFloat())
                edit.putFloat("premiumpdfhoroscopeS_paypal", paypalPremium.getDouble(1).toFloat())

                val paypalVarshphal = paypalPrices.getJSONArray("VarshphalPDF")
                edit.putFloat("varshphal_paypal", paypalVarshphal.getDouble(0).toFloat())
                edit.putFloat("varshphalS_paypal", paypalVarshphal.getDouble(1).toFloat())

                val paypalMatching = paypalPrices.getJSONArray("MatchingPDF")
                edit.putFloat("matchingprice_paypal", paypalMatching.getDouble(0).toFloat())
                edit.putFloat("matchingpriceS_paypal", paypalMatching.getDouble(1).toFloat())

                val paypalAskAstro = paypalPrices.getJSONArray("askastro")
                val paypalOneQuestion = paypalAskAstro.getJSONArray(0)
                val paypalTwoQuestions = paypalAskAstro.getJSONArray(1)
                val paypalThreeQuestions = paypalAskAstro.getJSONArray(2)
                val paypalFourQuestions = paypalAskAstro.getJSONArray(3)
                val paypalFiveQuestions = paypalAskAstro.getJSONArray(4)

                edit.putInt("oneq_paypal", paypalOneQuestion.getDouble(0).toInt())
                edit.putInt("oneqS_paypal", paypalOneQuestion.getDouble(1).toInt())
                edit.putInt("twoq_paypal", paypalTwoQuestions.getDouble(0).toInt())
                edit.putInt("twoqS_paypal", paypalTwoQuestions.getDouble(1).toInt())
                edit.putInt("threeq_paypal", paypalThreeQuestions.getDouble(0).toInt())
                edit.putInt("threeqS_paypal", paypalThreeQuestions.getDouble(1).toInt())
                edit.putInt("fourq_paypal", paypalFourQuestions.getDouble(0).toInt())
                edit.putInt("fourqS_paypal", paypalFourQuestions.getDouble(1).toInt())
                edit.putInt("fiveq_paypal", paypalFiveQuestions.getDouble(0).toInt())
                edit.putInt("fiveqS_paypal", paypalFiveQuestions.getDouble(1).toInt())

                edit.apply()
            }

            val requestService = apppreference.requestService
            val requestBody = apppreference.requestBody
            // Enqueued only when the payload parsed. A JSONException skips this request, the page
            // listener and the price fields below.
            PriceRequest(requestService, requestBody).enqueue(ResponseHandler(apppreference, 1))

            (apppreference.binding.viewPager as ViewPager).addOnPageChangeListener(PdfLandingPageListener(apppreference))

            // Price mode "5.5" reads string prices with the rupee sign. Any other mode reads the
            // PayPal floats with "$", e.g. an unset premiumpdfhoroscope_paypal shows as "9.9".
            if (apppreference.priceMode.equals("5.5", ignoreCase = true)) {
                apppreference.premiumPdfPrice = apppreference.preferences.getString("premiumpdfhoroscope", "650")
                apppreference.premiumPdfPriceS = apppreference.preferences.getString("premiumpdfhoroscopeS", "1500")
                apppreference.varshphalPrice = apppreference.preferences.getString("varshphal", "499")
                apppreference.varshphalPriceS = apppreference.preferences.getString("varshphalS", "999")
                apppreference.matchingPrice = apppreference.preferences.getString("matchingprice", "199")
                apppreference.matchingPriceS = apppreference.preferences.getString("matchingpriceS", "599")
                apppreference.currencySymbol = "\u20b9"
            } else {
                apppreference.premiumPdfPrice = apppreference.preferences.getFloat("premiumpdfhoroscope_paypal", 9.9f).toString()
                apppreference.premiumPdfPriceS = apppreference.preferences.getFloat("premiumpdfhoroscopeS_paypal", 19.9f).toString()
                apppreference.varshphalPrice = apppreference.preferences.getFloat("varshphal_paypal", 9.9f).toString()
                apppreference.varshphalPriceS = apppreference.preferences.getFloat("varshphalS_paypal", 19.9f).toString()
                apppreference.matchingPrice = apppreference.preferences.getFloat("matchingprice_paypal", 4.99f).toString()
                apppreference.matchingPriceS = apppreference.preferences.getFloat("matchingpriceS_paypal", 11.99f).toString()
                apppreference.currencySymbol = "$"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // loadCount rises even when parsing failed. pricesReady is true only when the count is
        // exactly 2, so a third call sets it back to false.
        apppreference.loadCount++
        apppreference.pricesReady = apppreference.loadCount == 2
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val TAG = "CONTACT_US_LOG"
        Log.d(TAG, "SUCCESS")
        androidx.datastore.preferences.protobuf.a_2.v(StringBuilder("onResponse try: "), response.body(), TAG)
        val contact = target as Contact
        // The submit button is re-enabled before parsing, so it comes back even when the body
        // isn't valid JSON.
        contact.submitText.isEnabled = true
        try {
            val obj = JSONObject(response.body() as String)
            if (obj.getBoolean("status")) {
                contact.finish()
                Toast.makeText(contact, 2132019401, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(contact, "Something went wrong", Toast.LENGTH_LONG).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<String>, error: Throwable) {
        val TAG = "CONTACT_US_LOG"
        Log.d(TAG, "FAILED")
        val contact = target as Contact
        // Re-enables submit so the form can be sent again.
        contact.submitText.isEnabled = true
    }

    /**
     * Looks up s in the bundle. A "gcm.n." key that is absent falls back to the same name under
     * "gcm.notification.", e.g. "gcm.n.title" becomes "gcm.notification.title". The short form
     * wins when both exist. Returns null when neither is present or the value isn't a String.
     */
    fun getParam(s: String): String? {
        val bundle = target as Bundle
        var key = s
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val notificationKey = if (key.startsWith("gcm.n.")) {
                key.replace("gcm.n.", "gcm.notification.")
            } else {
                key
            }
            if (bundle.containsKey(notificationKey)) {
                key = notificationKey
            }
        }
        return bundle.getString(key)
    }

    /**
     * True for "1" or any casing of "true". A missing key gives false.
     */
    fun getBooleanParam(s: String): Boolean {
        val param = getParam(s)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    /**
     * Missing or empty values return null silently. Only an unparseable value is logged, with the
     * key shown without its "gcm.n." prefix.
     */
    fun getIntegerParam(s: String): Int? {
        val param = getParam(s)
        if (!TextUtils.isEmpty(param)) {
            try {
                val value = java.lang.Integer.parseInt(param)
                return value
            } catch (numberFormatException: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix(s)}($param) into an int"
                )
            }
        }
        return null
    }

    /**
     * Same rules as getIntegerParam, for the "gcm.n.event_time" key, parsed as a long.
     */
    fun getEventTime(): Long? {
        val param = getParam("gcm.n.event_time")
        if (!TextUtils.isEmpty(param)) {
            try {
                val value = java.lang.Long.parseLong(param)
                return value
            } catch (numberFormatException: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix("gcm.n.event_time")}($param) into a long"
                )
            }
        }
        return null
    }

    /**
     * Returns null for a missing, empty or malformed value. Only the malformed case is logged.
     */
    fun getJsonArrayParam(s: String): JSONArray? {
        val param = getParam(s)
        if (!TextUtils.isEmpty(param)) {
            try {
                val jSONArray = JSONArray(param)
                return jSONArray
            } catch (jSONException: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key ${stripNotificationPrefix(s)}: $param, falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Needs at least two entries; a single value or an empty array returns null. Non-numeric
     * entries become 0 through optLong rather than failing. Exceptions other than JSONException
     * and NumberFormatException are rethrown.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings")
        if (jsonArrayParam == null) {
            return null
        } else {
            return try {
                if (jsonArrayParam.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }

                val length = jsonArrayParam.length()
                val returnarray = LongArray(length)

                for (i in 0 until length) {
                    val longvalue = jsonArrayParam.optLong(i)
                    returnarray[i] = longvalue
                }
                returnarray
            } catch (e: Exception) {
                if (e !is JSONException && e !is NumberFormatException) {
                    throw e
                } else {
                    Log.w("NotificationParams", "User defined vibrateTimings is invalid: $jsonArrayParam. Skipping setting vibrateTimings.")
                    return null
                }
            }
        }
    }

    /**
     * Accepts exactly three entries: a color string for Color.parseColor, then two ints read with
     * optInt, which gives 0 for a non-numeric entry. A wrong length, an unparseable color or a
     * color equal to -16777216 returns null with a warning.
     */
    fun getLightSettings(): IntArray? {
        val arrayparam = getJsonArrayParam("gcm.n.light_settings") ?: return null
        val intarray = IntArray(3)
        try {
            if (arrayparam.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }

            val color = arrayparam.optString(0)
            // Color.parseColor throws IllegalArgumentException for an unknown color, which the
            // second catch turns into null.
            val parsecolor = Color.parseColor(color)
            if (parsecolor != -16777216) {
                intarray[0] = parsecolor
                intarray[1] = arrayparam.optInt(1)
                intarray[2] = arrayparam.optInt(2)
            } else {
                throw IllegalArgumentException("Transparent color is invalid")
            }
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $arrayparam. Skipping setting LightSettings")
            return null
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $arrayparam. ${e.message}. Skipping setting LightSettings")
            return null
        }
        return intarray
    }

    /**
     * Reads "<s>_loc_args". Each entry becomes a string, so numbers arrive as their text form.
     * Null if the key is missing or malformed.
     */
    fun getLocalizationArgs(s: String): Array<out Any?>? {
        val jsonArrayParam = getJsonArrayParam("${s}_loc_args") ?: return null
        val length = jsonArrayParam.length()
        val strings = arrayOfNulls<String>(length)

        var i = 0

        while (i < length) {
            strings[i] = jsonArrayParam.optString(i)
            i++
        }
        return strings
    }

    fun getLocalizationKey(s: String): String? {
        return getParam("${s}_loc_key")
    }

    /**
     * A literal value under s1 wins. Otherwise s1 + "_loc_key" names a string resource looked up
     * in package s, formatted with the "_loc_args" entries when present. A missing resource or too
     * few format arguments logs and returns null.
     */
    fun getLocalizedString(resources: Resources, s: String, s1: String): String? {
        val param = getParam(s1)
        if (!TextUtils.isEmpty(param)) {
            return param
        } else {
            val localizationKey = getLocalizationKey(s1)
            if (TextUtils.isEmpty(localizationKey)) {
                return null
            } else {
                val identifier = resources.getIdentifier(localizationKey, "string", s)
                if (identifier == 0) {
                    Log.w("NotificationParams", "${stripNotificationPrefix("${s1}_loc_key")} resource not found: $s1 Default value will be used.")
                    return null
                } else {
                    // With no args array the resource is returned unformatted, so placeholders
                    // stay as written.
                    val args = getLocalizationArgs(s1) ?: return resources.getString(identifier)
                    try {
                        val formatArgs = resources.getString(identifier, *args)
                        return formatArgs
                    } catch (exception: MissingFormatArgumentException) {
                        Log.w("NotificationParams", "Missing format argument for ${stripNotificationPrefix(s1)}: ${Arrays.toString(args)} Default value will be used.", exception)
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the StringOutput's builder only when it holds text. Other OutputSource types and an
     * empty builder give null.
     */
    fun nonEmptyOutput(): StringBuilder? {
        val source = target as OutputSource
        if (source is StringOutput) {
            val builder = source.writer.builder
            if (builder.length != 0) {
                return builder
            }
        }
        return null
    }

    /**
     * Builds the external-texture program and stores it in target, and later calls here read it
     * back as ShaderProgram. If ShaderProgram throws ShaderException while being built, target
     * keeps its previous value.
     */
    fun initShaderProgram() {
        try {
            val program = ShaderProgram(
                "uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n",
                "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n"
            )
            target = program
            GLES20.glGetUniformLocation(program.programId, "uMvpMatrix")
            GLES20.glGetUniformLocation((target as ShaderProgram).programId, "uTexMatrix")
            (target as ShaderProgram).enableAttribute("aPosition")
            (target as ShaderProgram).enableAttribute("aTexCoords")
            GLES20.glGetUniformLocation((target as ShaderProgram).programId, "uTexture")
        } catch (exception: ShaderException) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", exception)
        }
    }

    /**
     * Returns a copy holding only the "from" key and keys under "google.c.a.". The source bundle
     * is left untouched.
     */
    fun copyFilteredBundle(): Bundle {
        val source = target as Bundle
        val bundle = Bundle(source)
        // Keys are read from source and removed from the copy, so removal never disturbs the
        // iterator being walked.
        val iterator = source.keySet().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!next.startsWith("google.c.a.") && !Objects.equals(next, "from")) {
                bundle.remove(next)
            }
        }
        return bundle
    }

    // Writes value with a prefix limit, spilling the rest as 7-bit groups
    fun writeInt(value: Int, prefixLimit: Int) {
        val sink = target as ByteSink
        // Values below prefixLimit fit in one byte, e.g. value 10 with prefixLimit 31 writes just
        // 10. A value equal to prefixLimit still takes the long form, writing prefixLimit and then
        // 0.
        if (value < prefixLimit) {
            sink.writeByte(value)
            return
        }
        // From here on, the first byte is prefixLimit itself and value minus prefixLimit follows
        // in 7-bit groups, low group first. E.g. value 1337 with prefixLimit 31 writes 31, then
        // 1306 as 154 (0x80 | 26) and 10.
        sink.writeByte(prefixLimit)
        var remaining = value - prefixLimit
        while (remaining >= 128) {
            // Bit 0x80 marks that another group follows. The ushr keeps the shift unsigned.
            sink.writeByte(0x80 or (remaining and 0x7f))
            remaining = remaining ushr 7
        }
        // The last group is below 128, so its high bit is clear and it ends the sequence.
        sink.writeByte(remaining)
    }

    companion object {

        /**
         * Builds a tracking event name from a flow step 1..23 as "mobile:msdk:" + page + "::" +
         * action. E.g. step 5 gives "mobile:msdk:selectpaymentmethod::paypal", and step 1 gives
         * "mobile:msdk:preconnect::" with an empty action. Any step outside 1..23 throws
         * NullPointerException from either when.
         */
        @JvmStatic
        fun buildEventName(step: Int, fail: Boolean): String {
            val eventBuilder = StringBuilder("mobile:msdk:")
            val trackingName = TrackingInfo.appName
            val pathBuilder = StringBuilder()
            val page: String = when (step) {
                1 -> "preconnect"
                2 -> "devicecheck"
                3, 4, 5, 6 -> "selectpaymentmethod"
                7, 8, 9 -> "confirmpayment"
                10 -> "paymentsuccessful"
                11, 12, 13, 14, 15, 16 -> "login"
                17, 18, 19, 20, 21 -> "authorizationconsent"
                22 -> "authorizationsuccessful"
                23 -> "legaltext"
                else -> throw NullPointerException()
            }
            val section = pathBuilder.append(page).append("::")
            val action: String = when (step) {
                1, 2, 3, 7, 10, 17, 22, 23 -> ""
                4, 9, 16, 19 -> "cancel"
                5 -> "paypal"
                6 -> "card"
                8 -> "confirm"
                11, 12, 14, 15 -> "password"
                13 -> "PIN"
                18 -> "agree"
                20 -> "merchanturl"
                21 -> "privacy"
                else -> throw NullPointerException()
            }
            val eventName = eventBuilder.append(section.append(action).toString()).toString()
            return if (fail) androidx.compose.material.J_2.k(eventName, "|error") else eventName
        }

        /**
         * True when "gcm.n.e" or "gcm.notification.e" equals "1". Any other value, including
         * "true", gives false.
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Drops the six characters of "gcm.n.", e.g. "gcm.n.title" becomes "title". Other keys,
         * including "gcm.notification." ones, pass through.
         */
        @JvmStatic
        fun stripNotificationPrefix(s: String): String {
            if (s.startsWith("gcm.n.")) {
                return s.substring(6)
            } else {
                return s
            }
        }

    }
}
