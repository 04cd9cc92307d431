/*
 * Routes network callbacks to one of several screens, chosen by the kind number fixed at
 * construction. target holds whatever that kind expects and is cast again on every call, so
 * pairing a kind with the wrong target type throws ClassCastException at callback time. onResponse
 * handles raw string bodies: kind 8 saves price lists into PriceService preferences when the
 * server's change stamp is newer, and other kinds report an order result to a
 * RatingDialogFragment. onSuccess and onFailure take ApiResponse objects: kind 3 fills biorhythm
 * percentages, kind 4 builds daytime and night activity rows for MoonBiorhythmFragment, and other
 * kinds hand off to a PlaceQueryTextListener activity. Every view change is posted through
 * runOnUiThread rather than made on the calling thread.
 */
package com.sellara.calrolix.view

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TableRow
import androidx.core.content.ContextCompat
import com.sellara.calrolix.R
import com.sellara.calrolix.service.PriceService
import com.sellara.calrolix.utils.AvenirText
import app.astro.api.ActionRunnable
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import app.rating.RatingDialogFragment
import app.support3.PlaceQueryTextListener
import app.support3.ResponseCallback
import calrolix.daily.BiorhythmFragment
import calrolix.daily.MoonBiorhythmFragment
import calrolix.daily.DialogOrVisibilityTask
import calrolix.daily.PredictionBarsUpdater
import calrolix.daily.RowAddTask
import tasks.RatingPromptTask
import tasks.ReportTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance can serve either callback interface, and each override switches on kind. Expected
 * targets by kind are 3 for BiorhythmFragment, 4 for MoonBiorhythmFragment, and 8 for an
 * ActionRunnable whose own target is a PriceService. Other kinds take a RatingDialogFragment in
 * onResponse or a PlaceQueryTextListener in onSuccess and onFailure.
 */
class TaskDispatcher : ResponseCallback, ApiCallback {

    /** Selects which of the shared callbacks this instance performs. */
    @JvmField
    val kind: Int

    /**
     * Stored untyped so one class can carry any of the targets above; each branch casts it to the
     * type its kind needs.
     */
    @JvmField
    var target: Any? = null

    /**
     * Both values are only set here. target stays mutable, but nothing in these methods reassigns
     * it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun ignoreResult(result: ApiResponse) {}

    /**
     * Kind 3 ignores failures. Kind 4 reports one only while activity is set. Other kinds post to the
     * PlaceQueryTextListener activity's UI thread.
     */
    override fun onFailure(result: ApiResponse) {
        // An unlisted kind, including 8, reaches the else branch and must hold a
        // PlaceQueryTextListener, or the cast throws.
        when (kind) {
            3 -> {}
            4 -> {
                // A fragment that has been detached returns a null activity, so the failure notice
                // is dropped instead of being posted.
                val activity = (target as MoonBiorhythmFragment).activity
                if (activity != null) {
                    // The 1 here pairs with the 0 that onSuccess kind 4 passes to
                    // DialogOrVisibilityTask, so the two outcomes reach the same task with
                    // different codes.
                    activity.runOnUiThread(DialogOrVisibilityTask(this, 1))
                }
            }
            else -> (target as PlaceQueryTextListener).activity.runOnUiThread(ActionRunnable(this, 17))
        }
    }

    /**
     * Receives the raw body as a string and parses it itself. Parse failures are printed and
     * swallowed, so the caller gets no error signal.
     */
    override fun onResponse(response: String) {
        when (kind) {
            // Price sync. The target is an ActionRunnable, and its own target is the PriceService
            // whose preferences are updated.
            8 -> {
                var error = target as ActionRunnable
                // Preference key that holds the last saved server change stamp. It is compared
                // with the response's changed value to decide whether the prices are rewritten.
                val changed_time = "storedTime"
                (error.target as PriceService).editor = (error.target as PriceService).preferences.edit()
                // The default of 0 means any positive stamp counts as newer on the first run. For
                // example, with nothing stored and changed "1500", the test 0 < 1500 passes and
                // every price is written.
                val lastTime = (error.target as PriceService).preferences.getLong(changed_time, 0L)
                try {
                    val json1 = JSONObject(response)
                    // changed arrives as a string and is converted with toLong. A non-numeric
                    // value throws NumberFormatException, which the JSONException catch below does
                    // not handle.
                    val newTime = json1.getString("changed")
                    // The value is read but not kept. A missing or non-boolean show_notification
                    // still throws JSONException, and that abandons the whole update.
                    json1.getBoolean("show_notification")
                    // Prices are rewritten only when the stamp strictly increases. With stored
                    // 1500, a response of "1500" changes nothing, while "1600" rewrites every key
                    // and stores 1600.
                    if (lastTime < newTime.toLong()) {
                        (error.target as PriceService).editor.putLong(
                            changed_time,
                            newTime.toLong()
                        )
                        // Premium PDF
                        val mPremiumPdfHoroscope = json1.getJSONArray("PremiumPDFHoroscope")
                        (error.target as PriceService).editor.putString(
                            "premiumpdfhoroscope",
                            mPremiumPdfHoroscope.getString(0)
                        )
                        (error.target as PriceService).editor.putString(
                            "premiumpdfhoroscopeS",
                            mPremiumPdfHoroscope.getString(1)
                        )

                        // Varshphal PDF
                        val mVarshPhal = json1.getJSONArray("VarshphalPDF")
                        (error.target as PriceService).editor.putString("varshphal", mVarshPhal.getString(0))
                        (error.target as PriceService).editor.putString("varshphalS", mVarshPhal.getString(1))

                        // Matching PDF
                        val mMathcing = json1.getJSONArray("MatchingPDF")
                        (error.target as PriceService).editor.putString("matchingprice", mMathcing.getString(0))
                        (error.target as PriceService).editor.putString("matchingpriceS", mMathcing.getString(1))

                        // Ask an astro 5 Questions
                        val mAskanAstro = json1.getJSONArray("askastro")
                        (error.target as PriceService).editor.putString("oneq", mAskanAstro.getJSONArray(0).getString(0))
                        (error.target as PriceService).editor.putString(
                            "oneqS",
                            mAskanAstro.getJSONArray(0).getString(1)
                        )
                        (error.target as PriceService).editor.putString("twoq", mAskanAstro.getJSONArray(1).getString(0))
                        (error.target as PriceService).editor.putString(
                            "twoqS",
                            mAskanAstro.getJSONArray(1).getString(1)
                        )
                        (error.target as PriceService).editor.putString("threeq", mAskanAstro.getJSONArray(2).getString(0))
                        (error.target as PriceService).editor.putString(
                            "threeqS",
                            mAskanAstro.getJSONArray(2).getString(1)
                        )
                        (error.target as PriceService).editor.putString("fourq", mAskanAstro.getJSONArray(3).getString(0))
                        (error.target as PriceService).editor.putString(
                            "fourqS",
                            mAskanAstro.getJSONArray(3).getString(1)
                        )
                        (error.target as PriceService).editor.putString("fiveq", mAskanAstro.getJSONArray(4).getString(0))
                        (error.target as PriceService).editor.putString(
                            "fiveqS",
                            mAskanAstro.getJSONArray(4).getString(1)
                        )
                        (error.target as PriceService).editor.apply()
                    }
                } catch (e: JSONException) {
                    // Writes are only queued in the editor until apply at the end of the branch. A
                    // parse failure partway through therefore saves nothing, and the next response
                    // replaces the editor with a fresh edit().
                    e.printStackTrace()
                }
            }
            else -> {
                // Order result path. The body must be a JSON object with a boolean status, and any
                // other shape returns before the listener is told anything.
                val pay = target as RatingDialogFragment

                val status: Boolean
                try {
                    // status is declared as a val outside the try so it can be assigned once
                    // inside it. The early return in the catch keeps it from being read
                    // unassigned.
                    status = JSONObject(response).getBoolean("status")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return
                }
                // true reports the localized success string, and false reports a fixed "Server
                // Error" text. In both cases the listener receives exactly one message.
                if (status) {
                    try {
                        // The call is wrapped because pay.activity or resultListener can fail at
                        // this point. Any exception is printed and ignored, not rethrown to the
                        // network caller.
                        pay.resultListener.updateResult(pay.activity.resources.getString(R.string.order_placed_successfully))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The failure text is a literal rather than a resource, so it is not
                        // localized the way the success message is.
                        pay.resultListener.updateResult("Server Error")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handles parsed ApiResponse results. result.message holds the JSON text for kinds 3 and 4 and
     * is parsed here.
     */
    override fun onSuccess(result: ApiResponse) {
        when (kind) {
            // Biorhythm percentages. Each of physical, emotional, intellectual and average is read
            // with getString and then reparsed. getString yields the nested object's text whether
            // the server sends an object or a quoted JSON string, so both forms parse.
            3 -> {
                val biorhythm = target as BiorhythmFragment
                try {
                    val status = JSONObject(result.message)
                    val physical = JSONObject(status.getString("physical"))
                    // getInt throws JSONException if percent is missing or non-numeric. One bad
                    // section cancels the whole update, so the bars are either all refreshed or
                    // none are.
                    val physicalValue = physical.getInt("percent")
                    val emotional = JSONObject(status.getString("emotional"))
                    val emotionalValue = emotional.getInt("percent")
                    val intellectual = JSONObject(status.getString("intellectual"))
                    val intellectualValue = intellectual.getInt("percent")
                    val average = JSONObject(status.getString("average"))
                    val averageValue = average.getInt("percent")
                    // The null check guards against a detached fragment, but the update itself is
                    // posted through hostActivity.
                    if (biorhythm.activity != null) {
                        biorhythm.hostActivity.runOnUiThread(
                            PredictionBarsUpdater(this, physicalValue, emotionalValue, intellectualValue, averageValue)
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Moon activity table. The status task, the summary fields, and then one RowAddTask
            // per daytime and per night entry are posted in that order.
            4 -> {
                val baseObj = target as MoonBiorhythmFragment
                if (baseObj.activity != null) {
                    // Posted before any parsing, so it runs even when the body later fails to
                    // parse.
                    baseObj.activity.runOnUiThread(DialogOrVisibilityTask(this, 0))

                    // activity is re-read at each step because the fragment can detach while this
                    // method is still building views.
                    if (baseObj.activity != null) {
                        // The drawable is fetched once and shared as the starting background of
                        // every row in both loops.
                        val drawable = ContextCompat.getDrawable(baseObj.activity, 2131230971)
                        try {
                            val responseJson = JSONObject(result.message)
                            if (baseObj.activity != null) {

                                // Queued ahead of the field parsing below, so it receives the
                                // whole response object regardless of whether later keys are
                                // present.
                                baseObj.activity.runOnUiThread(RatingPromptTask(1, this, responseJson))

                                // Both objects are required. A missing activity_cycle or
                                // birth_pakshi_details lands in the catch before any field or row
                                // is set.
                                val activityCycle: JSONObject = responseJson.getJSONObject("activity_cycle")
                                val pakshiDetails: JSONObject = responseJson.getJSONObject("birth_pakshi_details")
                                val nameLetters: JSONArray = pakshiDetails.getJSONArray("name_letter")
                                // Several entries are joined and their quotes stripped, and a
                                // single entry is read directly. For example, ["A","B"] joins to
                                // "\"A\", \"B\"" and becomes A, B, while ["A"] gives A. An empty
                                // array makes getString(0) throw, which ends the rest of this
                                // branch.
                                baseObj.sectionTitle = if (nameLetters.length() > 1) nameLetters.join(", ").replace(
                                    "\"",
                                    ""
                                ) else nameLetters.getString(0)
                                // Same join rule as above, stored in the fragment's date field.
                                val day_ruling: JSONArray = pakshiDetails.getJSONArray("day_ruling_days")
                                if (day_ruling.length() > 1) {
                                    baseObj.date = day_ruling.join(", ").replace("\"", "")
                                } else {
                                    baseObj.date = day_ruling.getString(0)
                                }
                                // Same join rule, stored in name.
                                val night_ruling: JSONArray = pakshiDetails.getJSONArray("night_ruling_days")
                                if (night_ruling.length() > 1) {
                                    baseObj.name = night_ruling.join(", ").replace("\"", "")
                                } else {
                                    baseObj.name = night_ruling.getString(0)
                                }
                                // Same join rule, stored in sign.
                                val enemy_ruling: JSONArray = pakshiDetails.getJSONArray("enemy")
                                baseObj.sign = if (enemy_ruling.length() > 1) enemy_ruling.join(", ").replace(
                                    "\"",
                                    ""
                                ) else enemy_ruling.getString(0)
                                // Same join rule, stored in value. All five fields are set before
                                // the report task below is posted.
                                val friend_ruling: JSONArray = pakshiDetails.getJSONArray("friend")
                                baseObj.value = if (friend_ruling.length() > 1) friend_ruling.join(", ").replace(
                                    "\"",
                                    ""
                                ) else friend_ruling.getString(0)

                                // Each element of day and night must be an object with
                                // activity_id, activity, activity_meaning, start_time and
                                // end_time. A missing key throws partway through the loop, and
                                // rows already posted stay in place.
                                val activeHr: JSONArray = activityCycle.getJSONArray("day")
                                val sleepHr: JSONArray = activityCycle.getJSONArray("night")

                                if (baseObj.activity != null) {
                                    // Posted after the summary fields are filled and before any
                                    // row tasks, so it runs first on the UI thread.
                                    baseObj.activity!!.runOnUiThread(ReportTask(13, this, responseJson, pakshiDetails, false))
                                }
                                // Builds views off the UI thread and only posts them for
                                // insertion. If activity is null at either check inside the loop,
                                // the method returns and no night rows are built.
                                for (i in 0 until activeHr.length()) {
                                    if (baseObj.activity == null) return
                                    val record_row = TableRow(
                                        baseObj.activity
                                    )
                                    val activityText = AvenirText(
                                        baseObj.activity
                                    )
                                    val meaningText = AvenirText(
                                        baseObj.activity
                                    )
                                    record_row.setBackground(drawable)
                                    record_row.setGravity(Gravity.CENTER_VERTICAL)
                                    record_row.setPadding(
                                        baseObj.padding, 0, 0,
                                        0
                                    )
                                    // Fetched after the row's views are created, so a non-object
                                    // entry throws only after those views exist, and they are then
                                    // discarded.
                                    val row: JSONObject = activeHr.getJSONObject(i)
                                    // Width 0 with weight 1 lets the start and end time views
                                    // split the available width equally with other weighted
                                    // siblings.
                                    val weight2 =
                                        TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f)
                                    val weight3 =
                                        TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                                    val tableRowParams =
                                        TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                                    // Right and bottom margins of 15 in pixels, applied only to
                                    // the meaning label.
                                    tableRowParams.setMargins(0, 0, 15, 15)
                                    activityText.layoutParams = weight3
                                    activityText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.tiny
                                    )
                                    activityText.setFontPath("grbk")
                                    activityText.setTypeface(null, Typeface.BOLD)
                                    activityText.setTextColor(Color.parseColor("#020202"))
                                    // The meaning label gets the margin params, and the activity
                                    // label gets the plain full-width params.
                                    meaningText.layoutParams = tableRowParams
                                    meaningText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.tiny,
                                        baseObj.smallPadding,
                                        baseObj.tiny
                                    )
                                    meaningText.setFontPath("grbk")
                                    meaningText.setGravity(Gravity.CENTER)
                                    meaningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                                    meaningText.setTextColor(Color.parseColor("#ffffff"))
                                    // Activity ids 0 to 4 each get a background. Any other id
                                    // leaves meaningText without a background resource.
                                    when (row.getInt("activity_id")) {
                                        0 -> meaningText.setBackgroundResource(R.drawable.too_good)
                                        1 -> meaningText.setBackgroundResource(R.drawable.good)
                                        2 -> meaningText.setBackgroundResource(R.drawable.average)
                                        3 -> meaningText.setBackgroundResource(R.drawable.no_good)
                                        4 -> meaningText.setBackgroundResource(R.drawable.too_bad)
                                    }
                                    // The fragment may have detached while the labels above were
                                    // being built. Returning here drops this row and all later
                                    // ones.
                                    if (baseObj.activity == null) return
                                    val layoutMain =
                                        LinearLayout(baseObj.activity)
                                    val startTimeText = AvenirText(
                                        baseObj.activity
                                    )
                                    val endTimeText = AvenirText(
                                        baseObj.activity
                                    )
                                    // Vertical container that RowAddTask receives along with the
                                    // four labels. The labels are not added to it here.
                                    layoutMain.orientation = LinearLayout.VERTICAL
                                    layoutMain.layoutParams = weight2
                                    layoutMain.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.smallPadding
                                    )
                                    startTimeText.layoutParams = weight2
                                    startTimeText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.padding,
                                        baseObj.smallPadding,
                                        baseObj.padding
                                    )
                                    startTimeText.setFontPath("grbk")
                                    startTimeText.setGravity(Gravity.CENTER_VERTICAL)
                                    startTimeText.setTextColor(Color.parseColor("#020202"))
                                    startTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                                    endTimeText.layoutParams = weight2
                                    endTimeText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.padding,
                                        baseObj.smallPadding,
                                        baseObj.padding
                                    )
                                    endTimeText.setFontPath("grbk")
                                    endTimeText.setGravity(Gravity.CENTER_VERTICAL)
                                    endTimeText.setTextColor(Color.parseColor("#020202"))
                                    endTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                                    activityText.setText(row.getString("activity"))
                                    meaningText.setText(row.getString("activity_meaning"))
                                    startTimeText.setText(row.getString("start_time"))
                                    endTimeText.setText(row.getString("end_time"))
                                    // Sets a plain color from colorForLevel for this activity_id,
                                    // so the row's final background is that color rather than the
                                    // shared drawable set earlier.
                                    record_row.setBackgroundColor(MoonBiorhythmFragment.colorForLevel(row.getInt("activity_id")))
                                    if (baseObj.activity != null) {
                                        // Views are attached to the screen only inside RowAddTask
                                        // on the UI thread. The trailing 0 is the only argument
                                        // that differs from the night loop's call.
                                        baseObj.activity!!.runOnUiThread(
                                            RowAddTask(this, layoutMain, activityText, meaningText, record_row, startTimeText, endTimeText, 0)
                                        )
                                    }
                                }
                                // Mirrors the daytime loop, with the same views, params and
                                // styling. Unlike that loop, it checks activity only just before
                                // posting each row.
                                for (i in 0 until sleepHr.length()) {
                                    val record_row = TableRow(
                                        baseObj.activity
                                    )
                                    record_row.setBackground(drawable)
                                    record_row.setPadding(
                                        baseObj.padding, 0, 0,
                                        0
                                    )
                                    // Read after the row is created, so a non-object entry throws
                                    // only after that row's view already exists.
                                    val row: JSONObject = sleepHr.getJSONObject(i)
                                    val activityText = AvenirText(
                                        baseObj.activity
                                    )
                                    val weight2 =
                                        TableRow.LayoutParams(
                                            0,
                                            TableRow.LayoutParams.MATCH_PARENT,
                                            1f
                                        )
                                    val weight3 =
                                        TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                                    val tableRowParams =
                                        TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                                    tableRowParams.setMargins(0, 0, 15, 15)
                                    activityText.layoutParams = weight3
                                    activityText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.tiny
                                    )
                                    activityText.setFontPath("grbk")
                                    activityText.setTypeface(null, Typeface.BOLD)
                                    activityText.setTextColor(Color.parseColor("#020202"))
                                    val meaningText = AvenirText(
                                        baseObj.activity
                                    )
                                    meaningText.layoutParams = tableRowParams
                                    meaningText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.tiny,
                                        baseObj.smallPadding,
                                        baseObj.tiny
                                    )
                                    meaningText.setFontPath("grbk")
                                    meaningText.setGravity(Gravity.CENTER)
                                    meaningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                                    meaningText.setTextColor(Color.parseColor("#ffffff"))
                                    // Same id-to-drawable mapping as the daytime rows. An id
                                    // outside 0 to 4 leaves the label with no background resource.
                                    when (row.getInt("activity_id")) {
                                        0 -> meaningText.setBackgroundResource(R.drawable.too_good)
                                        1 -> meaningText.setBackgroundResource(R.drawable.good)
                                        2 -> meaningText.setBackgroundResource(R.drawable.average)
                                        3 -> meaningText.setBackgroundResource(R.drawable.no_good)
                                        4 -> meaningText.setBackgroundResource(R.drawable.too_bad)
                                    }
                                    val layoutMain =
                                        LinearLayout(baseObj.activity)
                                    layoutMain.orientation = LinearLayout.VERTICAL
                                    layoutMain.layoutParams = weight2
                                    layoutMain.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.smallPadding,
                                        baseObj.smallPadding
                                    )
                                    val startTimeText = AvenirText(
                                        baseObj.activity
                                    )
                                    startTimeText.layoutParams = weight2
                                    startTimeText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.padding,
                                        baseObj.smallPadding,
                                        baseObj.padding
                                    )
                                    startTimeText.setFontPath("grbk")
                                    startTimeText.setGravity(Gravity.CENTER_VERTICAL)
                                    startTimeText.setTextColor(Color.parseColor("#020202"))
                                    startTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                                    val endTimeText = AvenirText(
                                        baseObj.activity
                                    )
                                    endTimeText.layoutParams = weight2
                                    endTimeText.setPadding(
                                        baseObj.smallPadding,
                                        baseObj.padding,
                                        baseObj.smallPadding,
                                        baseObj.padding
                                    )
                                    endTimeText.setFontPath("grbk")
                                    endTimeText.setGravity(Gravity.CENTER_VERTICAL)
                                    endTimeText.setTextColor(Color.parseColor("#020202"))
                                    endTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                                    // Here the meaning text is set before the activity text, the
                                    // reverse of the daytime loop. Both are set before the row is
                                    // posted.
                                    meaningText.setText(row.getString("activity_meaning"))
                                    activityText.setText(row.getString("activity"))
                                    startTimeText.setText(row.getString("start_time"))
                                    endTimeText.setText(row.getString("end_time"))
                                    // As in the daytime loop, this color replaces the shared
                                    // drawable background.
                                    record_row.setBackgroundColor(MoonBiorhythmFragment.colorForLevel(row.getInt("activity_id")))

                                    // A detached fragment stops the remaining night rows, but rows
                                    // already posted are kept.
                                    if (baseObj.activity == null) return
                                    // The trailing 1 is the only argument that differs from the
                                    // daytime loop's call.
                                    baseObj.activity!!.runOnUiThread(
                                        RowAddTask(this, layoutMain, activityText, meaningText, record_row, startTimeText, endTimeText, 1)
                                    )
                                }
                                // Ends the kind 4 path once every row task has been queued, so
                                // nothing after the try runs on success.
                                return
                            }
                        } catch (e: JSONException) {
                            // Any missing key or wrong type above lands here. Work already posted
                            // to the UI thread is not undone.
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                (target as PlaceQueryTextListener).activity.runOnUiThread(RatingPromptTask(9, this, result))
            }
        }
    }


}
