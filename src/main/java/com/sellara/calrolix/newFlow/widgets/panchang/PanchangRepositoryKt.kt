/*
 * Turns an end_time object into zero-padded HH:MM, so hour "7" and minute "5" give "07:05". A
 * missing field returns an empty string.
 */
@file:JvmName("PanchangRepositoryKt")

package com.sellara.calrolix.newFlow.widgets.panchang

import org.json.JSONException
import org.json.JSONObject

fun getEndTime(endObj: JSONObject): String {
    try {

        val hour = padZero(endObj.getString("hour"))
        val minute = padZero(endObj.getString("minute"))

        return java.lang.String.format("%1\$s:%2\$s", hour, minute)
    } catch (e: JSONException) {
        e.printStackTrace()
        return ""
    }
}

private fun padZero(str: String): String {
    val number = str.toInt()

    if (number < 10) {
        return "0$number"
    }
    return "$number"
}
