/*
 * Fetches the panchang for one date from a remote endpoint and turns the JSON reply into a
 * PanchangData, and separately formats a weekday and date string for the widget header.
 * getPanchang builds request parameters from the stored location and time zone plus the given
 * date, queues the call on an ApiClient, and waits for its callback through
 * suspendCancellableCoroutine so that coroutine callers get a plain return value. Parse errors and
 * failed calls resume with a default PanchangData instead of throwing. End times are formatted by
 * getEndTime from the sibling file.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import android.content.Context
import android.util.Log
import app.astro.api.ApiCallback
import app.astro.api.ApiClient
import app.astro.api.ApiConfig
import app.astro.api.ApiResponse
import request.RequestBuilder
import request.RequestParams
import util.StringUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume

// --- DATA REPOSITORY ---
// This object is responsible for one thing: getting data from the API.
// It is the only place in the widget code that knows *how* to get the panchang data.
object PanchangRepository {

    /**
     * Returns the full weekday name and a "d MMM, yyyy" string, such as day 5 giving "5 Mar, …"
     * with no zero padding. It uses Locale.getDefault(), which getLocalizedContext changes, so the
     * names follow the saved app language once that function has run.
     */
    fun getHeaderDetails(timeInMillis: Long): Pair<String, String> {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val dateFormat = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
        return Pair(dayFormat.format(calendar.time), dateFormat.format(calendar.time))
    }

    // Suspending function to allow calling it from a coroutine
    suspend fun getPanchang(context: Context, timeInMillis: Long): PanchangData {
        // The caller stays suspended until one of the two callbacks calls resume. Each callback
        // path calls resume exactly once.
        return suspendCancellableCoroutine { continuation: kotlinx.coroutines.CancellableContinuation<PanchangData> ->
            val apiClient = ApiClient()

            // Set the calendar to the requested time
            val calendar = Calendar.getInstance().apply {
                this.timeInMillis = timeInMillis
            }
            val requestBody = getSavedRequestBody(context, calendar)

            apiClient.enqueue(object : ApiCallback {
                override fun onSuccess(apiResponse: ApiResponse) {
                    try {
                        // getJSONObject throws if "tithi", "nakshatra", "rahukaal" or their
                        // "details" and "end_time" objects are missing. That jumps to the catch
                        // block. Missing scalar fields fall back to 0 or "--:--" instead.
                        val json = JSONObject(apiResponse.message)

                        val tithi = json.getJSONObject("tithi")
                        val tithiData = tithi.getJSONObject("details")
                        val tithiEnd = tithi.getJSONObject("end_time")
                        Log.d("tithiEndTime", "onSuccess: $json")
                        Log.d("tithiEndTime", "onSuccess: ${getEndTime(tithiEnd)}")

                        val nak = json.getJSONObject("nakshatra")
                        val nakData = nak.getJSONObject("details")
                        val nakEnd = nak.getJSONObject("end_time")

                        val rahukal = json.getJSONObject("rahukaal")

                        val panchangData = PanchangData(
                            // Day as returned by the API
                            day = json.optString("day", "--:--"),
                            sunrise = json.optString("sunrise", "--:--"),

                            tithiId = tithiData.optInt("tithi_number", 0),
                            tithiName = tithiData.optString("tithi_name", "--:--"),
                            tithiEndTime = getEndTime(tithiEnd),

                            nakshatraId = nakData.optInt("nak_number", 0),
                            nakshatraName = nakData.optString("nak_name", "--:--"),
                            nakshatraEndTime = getEndTime(nakEnd),

                            rahukaalStart = StringUtils.formatTime(rahukal.optString("start", "--:--")),
                            rahukaalEnd = StringUtils.formatTime(rahukal.optString("end"))
                        )
                        continuation.resume(panchangData)
                    } catch (e: Exception) {
                        // Any parse failure is logged and replaced by a default PanchangData, so
                        // the widget shows its defaults instead of failing.
                        Log.d("ERROR_DATA", "onSuccess: $e")
                        // Return a default object to avoid crashing the app
                        continuation.resume(PanchangData())
                    }
                }

                // A failed call also yields the default data, so the caller cannot tell an error
                // apart from an empty result.
                override fun onFailure(apiResponse: ApiResponse) {
                    // Return a default object to avoid crashing the app
                    continuation.resume(PanchangData())
                }
            }, "${ApiConfig.getInstance().baseUrl}/advanced_panchang/sunrise", requestBody)
        }
    }

    /**
     * Reads latitude, longitude and time zone from the "APP_PREFERENCES" SharedPreferences as
     * strings and parses them to doubles. The literal defaults are used only when a key is absent.
     */
    private fun getSavedRequestBody(context: Context, cal: Calendar): RequestParams {
        val preferences = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
        val dLat = preferences.getString("D_LAT", "19.0759")?.toDouble() ?: 19.0759
        val dLon = preferences.getString("D_LON", "72.8776")?.toDouble() ?: 72.8776
        val dTz = preferences.getString("D_TZ", "5.5")?.toDouble() ?: 5.5

        // Use the 'cal' parameter instead of the current time
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH counts from zero, so January is sent as 1.
        val month = cal.get(Calendar.MONTH) + 1
        val year = cal.get(Calendar.YEAR)

        Log.d("PanchangRepo", "Requesting Data for: $day-$month-$year")

        val dataObject = JSONObject().apply {
            put("day", day)
            put("month", month)
            put("year", year)
            put("lat", dLat)
            put("lon", dLon)
            put("tzone", dTz)
        }

        // The time of day is always sent as 06:30 and the place as an empty string. Only the date
        // comes from the calendar argument.
        val requestBuilder = RequestBuilder().apply {
            add("day", day.toString())
            add("month", month.toString())
            add("year", year.toString())
            add("hour", "6")
            add("min", "30")
            add("lat", dLat.toString())
            add("lon", dLon.toString())
            add("tzone", dTz.toString())
            add("place", "")
        }
        val requestParams = requestBuilder.build()
        Log.d("WIDGET_REQUEST_BODY", "getPanchang:day $day")
        Log.d("WIDGET_REQUEST_BODY", "getPanchang:month $month")
        Log.d("WIDGET_REQUEST_BODY", "getPanchang:year $year")
        Log.d("WIDGET_REQUEST_BODY", "getPanchang:lat $dLat")
        Log.d("WIDGET_REQUEST_BODY", "getPanchang:lon $dLon")
        Log.d("WIDGET_REQUEST_BODY", "getPanchang:tz $dTz")


        return requestParams
    }
}
