/*
 * Turns a network SMTResponse whose body is JSON into an SMTPushAmpResponse. parse copies the API
 * type id, parses the body, attaches a new PushAmpData and fills in its enabled flag, interval and
 * three string lists. Each field is read in its own try block, so a bad field is logged and
 * skipped while later fields are still read.
 */
package com.pritanor.android.smartechpush.workmanager

import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.models.SMTResponse
import com.pritanor.android.smartechpush.workmanager.models.SMTPushAmpResponse
import org.json.JSONObject

class SMTPushAmpParser {

    private val TAG = "SMTPushAmpParser"

    /**
     * Keys looked up directly on the top-level JSON object of the response body.
     */
    private val KEY_PUSH_AMP_DATA = "pushAmpData"
    private val KEY_PUSH_AMP_ENABLED = "pa_enable"
    private val KEY_PUSH_AMP_INTERVAL = "pa_freq"
    private val KEY_PUSH_AMP_NOTIFICAIONS = "notifications"
    private val KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS = "schPn"
    private val KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS = "rmSchPn"

    internal fun parse(networkResponse: SMTResponse): SMTPushAmpResponse {

        val response = SMTPushAmpResponse()

        // With no body, the empty response is returned without an API type id or PushAmpData.
        if (networkResponse.getResponse() == null) {
            SMTLogger.v(TAG, "PushAmp response is null")
            return response
        }
        val jsonObject: JSONObject
        try {
            response.setSmtApiTypeID(networkResponse.getSmtApiTypeID())
            jsonObject = JSONObject(networkResponse.getResponse() ?: "")
            // PushAmpData is attached only after the body parses as JSON, so a parse failure
            // returns the response without it.
            response.setPushAmpData(SMTPushAmpResponse.PushAmpData())
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            return response
        }

        /*
         * Parse the PushAmp enable status received in the response.
         * */
        try {
            // Only the exact value 1 enables PushAmp; a missing key defaults to 0, and a value
            // such as 2 also gives false.
            val isPushAmpEnabled = jsonObject.optInt(KEY_PUSH_AMP_ENABLED, 0)
            response.getPushAmpData()?.setPaEnabled(if (isPushAmpEnabled == 1) true else false)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        /*
         * Parse the PushAmp interval received in the response.
         * */
        try {
            // optInt yields 0 when the key is missing or not numeric.
            response.getPushAmpData()?.setPaInterval(jsonObject.optInt(KEY_PUSH_AMP_INTERVAL))
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        /*
         * Parse the PushAmp notifications received in the response.
         * */
        try {
            // getJSONArray throws when this key is absent or not an array, which leaves the
            // notification list unset.
            val arrNotString = jsonObject.getJSONArray(KEY_PUSH_AMP_NOTIFICAIONS)
            val arrStrings = ArrayList<String>()
            var i = 0
            while (i < arrNotString.length()) {
                // Each element is stored in its text form, so an object element becomes its JSON
                // string.
                arrStrings.add(arrNotString.get(i).toString())
                i++
            }
            response.getPushAmpData()?.setNotificationString(arrStrings)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        try {
            // Unlike notifications, this list and the removal list are optional and are checked
            // with has() before reading.
            if (jsonObject.has(KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS)) {
                val arrNotString = jsonObject.getJSONArray(KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS)
                val arrStrings = ArrayList<String>()
                var i = 0
                while (i < arrNotString.length()) {
                    arrStrings.add(arrNotString.get(i).toString())
                    i++
                }
                response.getPushAmpData()?.setScheduledNotification(arrStrings)
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        try {
            if (jsonObject.has(KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS)) {
                val arrNotString = jsonObject.getJSONArray(KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS)
                val arrStrings = ArrayList<String>()
                var i = 0
                while (i < arrNotString.length()) {
                    arrStrings.add(arrNotString.get(i).toString())
                    i++
                }
                response.getPushAmpData()?.setRemoveScheduledNotification(arrStrings)
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }

        return response
    }
}
