/*
 * Routes results from several asynchronous sources back into the screen held in target: API calls,
 * Retrofit string calls, plain string responses, bottom-navigation taps and list-item clicks. Each
 * callback reads kind to pick a branch, then casts target to the screen that branch expects, so
 * the pair given at construction must match. Price responses for kinds 10 and 11 are written into
 * the APP_PREFERENCES preferences file before the screen is refreshed from them. Kind 14 merges
 * server profiles into the local database, and the other string kinds drive the version-check
 * screen. The two Retrofit methods always cast target to Contact, whatever kind holds.
 */
package app.dispatch3

import android.content.Intent
import android.os.Message
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView

import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.Ashtakoota
import com.sellara.calrolix.Screens.Contact
import com.sellara.calrolix.Screens.MatchPdfLanding
import com.sellara.calrolix.Screens.PdfLandingModify
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity
import com.sellara.calrolix.askastro.AskedQuestionView
import com.sellara.calrolix.database.SyncDatabase
import com.sellara.calrolix.utils.AvenirText
import com.sellara.calrolix.view.activity.ProfileListFragment
import com.sellara.calrolix.view.activity.commonActivity.CommonActivity

import app.astro.api.ActionRunnable
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import app.support3.OnItemClickedListener
import app.support3.ResponseCallback
import app.drawer.NavigationFragment
import app.drawer.NotificationWebFragment
import app.sync.store.PdfLandingPageListener
import app.sync.store.ResponseHandler
import app.profile.AskedQuestion
import app.profile.ItemProfile
import okhttp3.OkHttpClient
import app.profile.sync.SyncProfileDialog
import askastro.AskedListFragment
import app.calrolix.ui2.AscendantReportFragment
import app.callback2.CallbackRouter
import tasks.ReportTask

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import android.util.TypedValue

/**
 * One callback object serves many call sites. kind picks the branch in each callback, and target
 * holds the object that branch casts to, such as an activity or fragment. A kind
 * paired with the wrong target fails with ClassCastException at the cast.
 */
class ResultHandler(val kind: Int, @JvmField var target: Any? = null) :
    ApiCallback,
    Callback<String>,
    ResponseCallback,
    BottomNavigationView.OnNavigationItemSelectedListener,
    OnItemClickedListener {

    /**
     * Takes the same two values in the reverse order and delegates to the primary constructor, so
     * both forms build an identical handler.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Opens the detail screen for the tapped row. position indexes fragment.questions directly, so
     * the adapter must show that list in the same order, or the wrong question opens. The
     * question's id travels as the "qID" extra. view and itemView are ignored.
     */
    override fun onItemClicked(view: RecyclerView, position: Int, itemView: View) {
        val fragment = target as AskedListFragment
        val intent = Intent(fragment.activity, AskedQuestionView::class.java)
        // The element is cast to AskedQuestion, so a list holding any other type fails here with
        // ClassCastException.
        intent.putExtra("qID", (fragment.questions[position] as AskedQuestion).id)
        fragment.startActivity(intent)
    }

    /**
     * Only kind 5 is handled as an ascendant report. Every other kind falls to the else branch and
     * is treated as an Ashtakoota target.
     */
    override fun onSuccess(response: ApiResponse) {
        when (kind) {
            5 -> {
                val fragment = target as AscendantReportFragment
                try {
                    // A fragment that is no longer attached has no activity, so the report is
                    // dropped instead of being parsed and posted with nowhere to run.
                    if (fragment.activity != null) {
                        // Expects a body shaped like {"asc_report": {"ascendant": ..., "report":
                        // ...}}. A missing key or malformed text throws JSONException, which the
                        // catch below only logs, so the screen shows nothing.
                        val jsonObject = JSONObject(response.message)
                        val ascReport = jsonObject.getJSONObject("asc_report")
                        val ascType = ascReport.getString("ascendant")
                        val report = ascReport.getString("report")
                        // The two strings are handed to a ReportTask built with 23 and this
                        // handler. runOnUiThread runs it at once if the caller is already on the
                        // main thread, and otherwise posts it there.
                        val reportTask = ReportTask(23, this, ascType, report, false)
                        fragment.activity!!.runOnUiThread(reportTask)
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }

            else -> {
                // The default branch passes the response text through Html.fromHtml, so markup is
                // reduced to plain text before the screen sees it.
                val ashtakoota = target as Ashtakoota
                val result = response.message
                val html = Html.fromHtml(result.toString())
                val string = html.toString()
                // Message.obtain takes a message from the shared pool. The text rides in obj with
                // what set to 105, and dataLoader handles it on that handler's own thread, not on
                // this callback's thread.
                val message = Message.obtain()
                message.obj = string
                message.what = 105
                val handler = ashtakoota.dataLoader
                handler.sendMessage(message)
            }
        }
    }

    /**
     * The failure path mirrors onSuccess: kind 5 goes to the ascendant report fragment and every
     * other kind to Ashtakoota.
     */
    override fun onFailure(response: ApiResponse) {
        when (kind) {
            5 -> {
                val fragment = target as AscendantReportFragment
                try {
                    val hostActivity = fragment.hostActivity
                    if (hostActivity != null) {
                        // Posts an ActionRunnable built with this handler and 22 to the UI thread.
                        // Nothing is posted when hostActivity is null.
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
                // Only a failure that carries code 200 sends what=116 to the screen. Any other
                // code returns without a message, so the screen receives no signal at all.
                if (response.code == 200) {
                    val message = Message.obtain()
                    message.what = 116
                    ashtakoota.dataLoader.sendMessage(message)
                }
            }
        }
    }

    /**
     * Handles bottom-navigation taps inside CommonActivity. Marking the item not checkable keeps
     * this activity's bar from showing it as selected. Each known id calls selectTab with an
     * index, finishes this activity and returns true to consume the tap. Unknown ids return false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as CommonActivity
        item.setCheckable(false)
        return when (item.itemId) {
            // Each tab id maps to a fixed index: nav_tab_1 gives 0, nav_tab_2 gives 1, nav_tab_3
            // gives 3 and nav_tab_5 gives 4. Index 2 is never chosen here, so a change in tab
            // order must be mirrored in these numbers.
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
     * kind 10 refreshes MatchPdfLanding from a price response. kind 11 hands the text to
     * cachePriceData for PdfLandingModify. kind 14 syncs profiles for SyncProfileDialog. Any other
     * kind is treated as a version-check answer for CheckUpdatedActivity.
     */
    override fun onResponse(obj: String) {
        when (kind) {
            10 -> {
                val activity = target as MatchPdfLanding
                val sharedPreferences = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
                val edit = sharedPreferences.edit()
                // storedTime is the "changed" stamp from the last price set that was written. It
                // defaults to 0 before any write.
                val storedTime = sharedPreferences.getLong("storedTime", 0L)
                Log.d("PRICEDATA", "onResponse: " + obj)
                try {
                    val jsonObject = JSONObject(obj)
                    // "changed" must be a numeric string. A non-numeric value throws
                    // NumberFormatException, which is not a JSONException and so is not handled by
                    // the catch below.
                    val parseLong = java.lang.Long.parseLong(jsonObject.getString("changed"))
                    // PRICE_VALUE_STATUS defaults to true, so the first response always writes the
                    // full price set whatever its stamp. Later responses write only when the stamp
                    // differs. For example, with storedTime 100, a response whose "changed" is 100
                    // writes nothing, while 120 rewrites every key and stores 120.
                    if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
                        edit.putLong("storedTime", parseLong)
                        // Each product array holds two entries. Index 0 is stored under the plain
                        // key and index 1 under the same key with an "S" suffix.
                        val premiumPrices = jsonObject.getJSONArray("PremiumPDFHoroscope")
                        // This key goes through its own editor and is applied at once. It is
                        // therefore stored even if a later get throws and edit.apply is never
                        // reached.
                        sharedPreferences.edit().putString("premiumpdfhoroscope", premiumPrices.getString(0)).apply()
                        edit.putString("premiumpdfhoroscopeS", premiumPrices.getString(1))
                        val varshphalPrices = jsonObject.getJSONArray("VarshphalPDF")
                        edit.putString("varshphal", varshphalPrices.getString(0))
                        edit.putString("varshphalS", varshphalPrices.getString(1))
                        val matchingPrices = jsonObject.getJSONArray("MatchingPDF")
                        edit.putString("matchingprice", matchingPrices.getString(0))
                        edit.putString("matchingpriceS", matchingPrices.getString(1))
                        val askAstroPrices = jsonObject.getJSONArray("askastro")
                        // askastro must hold at least five two-element arrays. Entry n-1 feeds the
                        // keys for n questions, so entry 0 feeds "oneq" and "oneqS". With fewer
                        // entries, getJSONArray throws and nothing in edit is saved.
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
                        // Only the first pair of the consultancy array is read. Any further pairs
                        // are ignored.
                        edit.putString("consultancyprice", consultancyPrices.getJSONArray(0).getString(0))
                        edit.putString("consultancypriceS", consultancyPrices.getJSONArray(0).getString(1))
                        // The nested "paypal" object repeats the product keys with numeric values.
                        // The PDF prices are kept as floats. The question prices pass through
                        // toInt, which truncates, so 4.99 is stored as 4.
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
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background. Every put above is lost if an earlier get threw, because
                        // this line is then never reached.
                        edit.apply()
                        // The first-run flag is cleared only after a complete set was applied. A
                        // response that failed partway leaves it true, so the next response again
                        // writes everything.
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
                    // Runs after either branch, and also when nothing was written because the
                    // stamp was unchanged. It is skipped only when parsing throws.
                    MatchPdfLanding.initializeScreen(activity)
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
            }
            11 -> {
                // cachePriceData repeats the kind 10 price rules and then refreshes
                // PdfLandingModify.
                this.cachePriceData(obj)
            }
            14 -> {
                val dialog = target as SyncProfileDialog
                try {
                    // Expects {"profile": [...]}. Each server entry is matched to local profiles
                    // through its app_profile_id.
                    val profileArray = JSONObject(obj).getJSONArray("profile")
                    var index = 0
                    // The nested loops compare every server profile with every local profile. Only
                    // matching pairs update the database, so a server entry whose app_profile_id
                    // matches no local id is skipped without notice.
                    while (index < profileArray.length()) {
                        val profile = profileArray.getJSONObject(index)
                        var profileIndex = 0
                        while (profileIndex < dialog.profiles.size) {
                            if (profile.getInt("app_profile_id") == (dialog.profiles[profileIndex] as ItemProfile).id) {
                                // A new SyncDatabase is opened for each match and closed in
                                // whichever result branch follows.
                                val syncDatabase = SyncDatabase(dialog.activity)
                                syncDatabase.openWritable()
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
                                // dst, address, countryCode, email and mobile are set to fixed
                                // values rather than taken from the response. serverId comes from
                                // the server's "id", and sync is set to 1.
                                profileRecord.dst = 0
                                profileRecord.address = ""
                                profileRecord.countryCode = "IN"
                                profileRecord.email = "null"
                                profileRecord.mobile = "null"
                                profileRecord.serverId = profile.getInt("id")
                                profileRecord.sync = 1
                                profileRecord.timezone = profile.getDouble("tzone")
                                profileDetail.add(profileRecord)
                                // A result above -1 counts as success. Both outcomes dismiss the
                                // progress dialog, show a toast, close the database, call
                                // selectTab(1) when mode is 1 and dismiss the dialog. Because the
                                // loops keep running, several matches show several toasts.
                                if (syncDatabase.updateProfile(profileRecord, profile.getInt("app_profile_id")) > -1L) {
                                    dialog.progressDialog.dismiss()
                                    val context = dialog.activity
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.profiles_synced_successfully),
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
                                    val context = dialog.activity
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.profiles_sync_failed),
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
                    // Dismissing again after the loops covers the case where no server profile
                    // matched, which would otherwise leave the progress dialog showing.
                    dialog.progressDialog.dismiss()
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                    // Malformed JSON also clears the progress dialog, so the user is not left
                    // waiting.
                    dialog.progressDialog.dismiss()
                }
            }
            else -> {
                // The fallback kind reads a version-check answer. "status" must be present, and
                // its boolean value picks between the update view and the no-update view.
                val activity = target as CheckUpdatedActivity
                try {
                    val jsonObject = JSONObject(obj)
                    jsonObject.getString("status")
                    // When status is true, the button switches to its update state, btnStatus is
                    // stored as true, and the label shows the server's "version" string.
                    if (jsonObject.getBoolean("status")) {
                        activity.mainLayout.visibility = View.VISIBLE
                        activity.appPreferences.edit().putBoolean("btnStatus", true).apply()
                        activity.updateButton.setText("UPDATE NOW")
                        activity.progressBar.visibility = View.GONE
                        activity.errorLayout.visibility = View.GONE
                        activity.labelText.setText("New Update is Available : " + jsonObject.getString("version"))
                        val messages = jsonObject.getJSONArray("message")
                        // Each entry in message becomes one row prefixed "> ".
                        for (index in 0 until messages.length()) {
                            // Each row is an AvenirText at 15sp. setPadding takes raw pixels, so
                            // 22, 10, 0 and 5 do not scale with screen density.
                            val textView = AvenirText(activity)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                            textView.setPadding(22, 10, 0, 5)
                            textView.setFontPath("grbk")
                            textView.setText("> ${messages.getString(index)}")
                            // Rows are appended without clearing mainLayout, so a second true
                            // response adds a second set below the first.
                            activity.mainLayout.addView(textView)
                        }
                    } else {
                        // When status is false, btnStatus is stored as false, the update layout is
                        // hidden, the error layout is shown and the button is restyled with the
                        // btn_border and btn_color_blue colors.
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
                    // On malformed JSON, only the progress bar is hidden and a generic toast is
                    // shown. The layouts keep whatever visibility they had.
                    activity.progressBar.visibility = View.GONE
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Writes prices with the same first-run and changed-stamp rules as kind 10 of onResponse. It
     * then starts the ratings request, attaches the pager listener and fills the screen's display
     * prices. It ends by bumping loadedCount whatever happened before.
     */
    private fun cachePriceData(s: String) {
        val apppreference = target as PdfLandingModify
        val sharedPreferences = apppreference.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        val storedTime = sharedPreferences.getLong("storedTime", 0L)
        try {
            val jsonObject = JSONObject(s)
            val parseLong = java.lang.Long.parseLong(jsonObject.getString("changed"))

            // As in kind 10, the first response always writes and clears PRICE_VALUE_STATUS. Later
            // ones write only when "changed" differs from storedTime.
            if (sharedPreferences.getBoolean("PRICE_VALUE_STATUS", true)) {
                edit.putLong("storedTime", parseLong)

                val premiumPrices = jsonObject.getJSONArray("PremiumPDFHoroscope")
                // This key is applied through a separate editor, so it is saved even if a later
                // field throws before edit.apply.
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

                // Only the first pair of the consultancy array is stored.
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

                // toInt truncates the server doubles. For example, 2.99 is stored as 2.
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
                // The flag is cleared only after the full set was applied, so a response that
                // failed partway is retried in full on the next call.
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

            // Runs whether or not any prices were written, but only when the JSON parsed. OkHttp's
            // enqueue delivers the result to ResponseHandler, built with 1, on a background
            // thread.
            val requestBody = apppreference.ratingsRequest
            OkHttpClient().newCall(requestBody).enqueue(ResponseHandler(apppreference, 1))

            (apppreference.binding.viewPager as ViewPager).addOnPageChangeListener(PdfLandingPageListener(apppreference))

            // The currency is chosen by exact text match on timeZoneOffset, ignoring case. "5.5"
            // takes the first branch, but "5.50" or "5.5 " takes the second.
            if (apppreference.timeZoneOffset.equals("5.5", ignoreCase = true)) {
                // The fallback strings apply when a key was never stored, for example before any
                // complete price set. If appPreferences points at the same APP_PREFERENCES file,
                // the values applied above are already readable here, because apply updates memory
                // at once.
                apppreference.premiumPrice = apppreference.appPreferences.getString("premiumpdfhoroscope", "650")
                apppreference.premiumPriceStrike = apppreference.appPreferences.getString("premiumpdfhoroscopeS", "1500")
                apppreference.varshphalPrice = apppreference.appPreferences.getString("varshphal", "499")
                apppreference.varshphalPriceStrike = apppreference.appPreferences.getString("varshphalS", "999")
                apppreference.matchingPrice = apppreference.appPreferences.getString("matchingprice", "199")
                apppreference.matchingPriceStrike = apppreference.appPreferences.getString("matchingpriceS", "599")
                // The first branch stores string prices with the escaped currency symbol.
                apppreference.currencySymbol = "\u20b9"
            } else {
                // The second branch reads the float keys and turns them into text with
                // Float.toString. So 9.9f becomes "9.9" and 4.99f becomes "4.99", with no fixed
                // number of decimals.
                apppreference.premiumPrice = apppreference.appPreferences.getFloat("premiumpdfhoroscope_paypal", 9.9f).toString()
                apppreference.premiumPriceStrike = apppreference.appPreferences.getFloat("premiumpdfhoroscopeS_paypal", 19.9f).toString()
                apppreference.varshphalPrice = apppreference.appPreferences.getFloat("varshphal_paypal", 9.9f).toString()
                apppreference.varshphalPriceStrike = apppreference.appPreferences.getFloat("varshphalS_paypal", 19.9f).toString()
                apppreference.matchingPrice = apppreference.appPreferences.getFloat("matchingprice_paypal", 4.99f).toString()
                apppreference.matchingPriceStrike = apppreference.appPreferences.getFloat("matchingpriceS_paypal", 11.99f).toString()
                apppreference.currencySymbol = "$"
            }
        } catch (e: JSONException) {
            // A JSON error skips the ratings request, the pager listener and the display prices.
            // The counter below still runs.
            e.printStackTrace()
        }

        // loadedCount rises even when parsing failed. pricesLoaded is true only when the count is
        // exactly 2, so a third call sets it back to false.
        apppreference.loadedCount++
        apppreference.pricesLoaded = apppreference.loadedCount == 2
    }

    /**
     * Retrofit success callback for the contact form. It ignores kind and always treats target as
     * Contact. The submit control is re-enabled first, so the user can resend whatever the body
     * holds.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        val TAG = "CONTACT_US_LOG"
        Log.d(TAG, "SUCCESS")
        Log.d(TAG, "onResponse try: " + response.body())
        val contact = target as Contact
        contact.submitText.isEnabled = true
        try {
            // Retrofit gives a null body for non-2xx responses. The null becomes an empty string,
            // JSONObject rejects it with JSONException, and the catch only logs it, so no toast
            // appears.
            val obj = JSONObject(response.body() ?: "")
            // A true "status" closes the contact screen and shows a success toast. A false
            // "status" keeps the screen open with a generic error toast.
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

    /**
     * On a network or conversion failure, only the submit control is re-enabled and the failure is
     * logged. The user gets no message.
     */
    override fun onFailure(call: Call<String>, error: Throwable) {
        val TAG = "CONTACT_US_LOG"
        Log.d(TAG, "FAILED")
        val contact = target as Contact
        contact.submitText.isEnabled = true
    }


}
