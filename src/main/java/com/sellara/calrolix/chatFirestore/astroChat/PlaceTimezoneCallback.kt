/*
 * Handles the timezone lookup result for the selected place. On success it parses the JSON message
 * and saves place, latitude, longitude and timezone under D_ keys. It then updates the timezone
 * state and raises isTimeZoneSet. A failure only logs, so both states keep their previous values.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.runtime.MutableState
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
import org.json.JSONObject

/**
 * Timezone API response: stores selected place timezone in shared preferences and local state.
 */
class PlaceTimezoneCallback(
    private val sharedPreferences: SharedPreferencesManager,
    private val selectedPlaceTzone: MutableState<String>,
    private val isTimeZoneSet: MutableState<Boolean>,
    private val selectedPlace: MutableState<String>,
    private val selectedPlaceLat: MutableState<String>,
    private val selectedPlaceLon: MutableState<String>
) : ApiCallback {
    override fun onFailure(response: ApiResponse) {
        Log.d("TAG", "onFailure: ")
    }

    override fun onSuccess(apiResponse: ApiResponse) {
        try {
            val jsonObject = JSONObject(apiResponse.message)
            // getDouble throws if the key is missing or not numeric. The catch then skips every
            // save below and leaves isTimeZoneSet as it was.
            val timezone = jsonObject.getDouble("timezone")

            sharedPreferences.saveString("D_PLACE", selectedPlace.value)
            sharedPreferences.saveString("D_LAT", selectedPlaceLat.value)
            sharedPreferences.saveString("D_LON", selectedPlaceLon.value)
            // The string comes from Double's string form. For example, 5.5 becomes "5.5" and 2
            // becomes "2.0".
            sharedPreferences.saveString("D_TZ", "".plus(timezone))

            selectedPlaceTzone.value = "".plus(timezone)
            // Set last, so any code that sees true also finds the timezone string already stored.
            isTimeZoneSet.value = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
