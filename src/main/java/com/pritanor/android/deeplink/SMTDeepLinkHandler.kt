/*
 * Builds and sends the in-app broadcast that hands a click's deeplink and payloads to the host
 * app. getSmtDeeplinkBroadcastIntent packs the values into an Intent and returns null if building
 * fails. smtSendBroadcast then sends whatever intent it is given and ignores null.
 */
package com.pritanor.android.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pritanor.android.logger.SMTLogger
import org.json.JSONObject

internal object SMTDeepLinkHandler {

    private const val TAG = "SMTDeepLinkHandler"

    fun getSmtDeeplinkBroadcastIntent(
        context: Context,
        clickDeepLinkUrl: String?,
        clickCustomPayload: String?,
        payload: String?,
        source: String
    ): Intent? {
        return try {
            val intent = Intent("com.smartech.EVENT_PN_INBOX_CLICK")
            // Limiting the broadcast to the app's own package keeps receivers in other apps from
            // getting the click data.
            intent.setPackage(context.packageName)
            val bundle = Bundle()
            // A null deeplink leaves both deeplink keys absent from the bundle.
            clickDeepLinkUrl?.let {
                bundle.putString("clickDeepLinkPath", it)
                bundle.putString("smtDeeplink", it)
            }

            if (clickCustomPayload != null) {
                // Parsing and reserializing means an invalid JSON string throws here, so the outer
                // catch returns null and no intent is built.
                val customPayload = JSONObject(clickCustomPayload).toString()
                bundle.putString(
                    "clickCustomPayload",
                    customPayload
                )
                bundle.putString("smtCustomPayload", customPayload)
            } else {
                // With no custom payload, both keys still get an empty JSON object, so they are
                // always present in the bundle.
                bundle.putString(
                    "clickCustomPayload",
                    JSONObject().toString()
                )
                bundle.putString(
                    "smtCustomPayload",
                    JSONObject().toString()
                )
            }
            // The source is always stored, and a null payload is likewise replaced by an empty
            // JSON object.
            bundle.putString("smtDeeplinkSource", source)
            try {
                payload?.let {
                    bundle.putString("smtPayload", it)
                } ?: kotlin.run {
                    bundle.putString("smtPayload", JSONObject().toString())
                }
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
            intent.putExtras(bundle)
            intent
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            null
        }
    }

    fun smtSendBroadcast(context: Context, intent: Intent?, channelName: String) {
        // A null intent, as returned when building failed, is skipped without any logging.
        intent?.also {
            try {
                SMTLogger.internal(TAG, "$channelName click, deeplink is passing to app")
                context.sendBroadcast(it)
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }
    }

}
