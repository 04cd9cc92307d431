/*
 * Helpers behind the notification opt-in flow, most of them reading or writing the app preference
 * store through SMTPreferenceHelper. getOptInData loads the stored settings into an OptInData, and
 * saveOptInAction records what happened with a prompt. requestPnPermissionOrSettings and
 * openNotificationSettings send the user to the permission dialog or to system settings.
 * createOptInWebView builds the WebView that shows a prompt page and wires it to a listener
 * through a JavaScript bridge. Most methods catch every Throwable and only log it, so failures
 * show up only in the log or, for createOptInWebView, as a null result.
 */
package com.pritanor.android.optin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import androidx.annotation.Keep
import com.pritanor.android.SMTActivityLifecycleCallback
import com.pritanor.android.SmartechInternal
import com.pritanor.android.jsbridge.OptInJsBridge
import com.pritanor.android.optinflow.OptInActionListener
import com.pritanor.android.optinflow.OptInData
import com.pritanor.android.optinflow.OptInManager
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.preference.SMTPreferenceHelper
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

internal class SMTOptInUtility {

    companion object {
        private const val TAG = "SMTOptInUtility"
        /**
         * Fallback intervals that getOptInData uses when no interval is stored for a prompt.
         */
        private const val OPT_IN_1_DEFAULT_INTERVAL = 7
        private const val OPT_IN_2_DEFAULT_INTERVAL = 7
        /**
         * 24 × 3600 × 1000 = 86,400,000, the number of milliseconds in one day.
         */
        private const val OPTIN_INTERVAL_MULTIPLIER = 24 * 3600 * 1000
        private const val OPT_IN_CYCLIC = "cyclic"
        private const val OPT_IN_MANUAL = "manual"
        private const val OPT_IN_FORCED = "forced"

        @JvmStatic
        @Keep
        fun resetOptInViewedTimestamp(context: Context) {
            try {
                SMTPreferenceHelper.getAppPreferenceInstance(context, null)
                    .setLong("optInViewedTimestamp", 0L)
                SMTLogger.v(TAG, "Resetting opt in viewed timestamp to Zero")
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }

        fun getOptInManual(): String {
            return OPT_IN_MANUAL
        }

        fun getTag(): String {
            return TAG
        }

        fun getOptInIntervalMultiplier(): Int {
            return OPTIN_INTERVAL_MULTIPLIER
        }

        fun getOptInForced(): String {
            return OPT_IN_FORCED
        }

        fun getOptInCyclic(): String {
            return OPT_IN_CYCLIC
        }

        fun getOptIn1DefaultInterval(): Int {
            return OPT_IN_1_DEFAULT_INTERVAL
        }

        fun getOptIn2DefaultInterval(): Int {
            return OPT_IN_2_DEFAULT_INTERVAL
        }

        /**
         * Returns null when there is no lifecycle callback instance, no tracked activity, or when
         * the weakly held activity has already been garbage collected.
         */
        fun getCurrentActivity(): Activity? {
            var wrActivity: WeakReference<Activity>? = null
            SMTActivityLifecycleCallback.getInstance()?.activity?.let {
                wrActivity = it
            }
            return wrActivity?.get()
        }

        fun openNotificationSettings(context: Context) {
            try {
                // From API 26 the public settings action and EXTRA_APP_PACKAGE are used, and
                // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
                val mIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                } else {
                    // Before API 26 the same action is set by its literal string, with package and
                    // uid extras, and no flags are added.
                    Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("app_package", context.packageName)
                        putExtra("app_uid", context.applicationInfo.uid)
                    }
                }
                // A failure to start, such as no activity handling the intent, is logged and
                // swallowed.
                context.startActivity(mIntent)
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }

        /**
         * Builds a fresh OptInData from stored preferences. Missing keys fall back to disabled,
         * empty URLs and the default interval of 7 for each prompt. Preference read errors are not
         * caught here.
         */
        fun getOptInData(context: Context): OptInData {

            val mOptInData = OptInData()
            val smtPref =
                SMTPreferenceHelper.getAppPreferenceInstance(context, null)

            val derivedContextPref = smtPref.getBoolean("enable", false)
            mOptInData.setEnabled(derivedContextPref)

            mOptInData.setOptIn1Url(smtPref.getString("optIn1Url", ""))
            mOptInData.setOptIn2Url(smtPref.getString("optIn2Url", ""))

            mOptInData.setOptIn1Interval(
                smtPref.getInt(
                    "optIn1Interval",
                    getOptIn1DefaultInterval()
                )
            )

            mOptInData.setOptIn2Interval(
                smtPref.getInt(
                    "optIn2Interval",
                    getOptIn2DefaultInterval()
                )
            )

            return mOptInData
        }

        /**
         * Only stores the flag; nothing here asks the system for permission.
         */
        fun setOptInNotificationPermission(context: Context, enable: Boolean) {
            SMTPreferenceHelper.getAppPreferenceInstance(context, null)
                .setBoolean("optInNotificationPermission", enable)
        }


        @JvmStatic
        @Keep
        fun checkPNPermissionEnabledAndShowOptIn(context: Context, showOptIn: Boolean, showOptIn2: Boolean) {
            // Delegates entirely to the OptInManager singleton.
            OptInManager.getInstance().checkPNPermissionEnabledAndShowOptIn(context, showOptIn, showOptIn2)
        }

        fun saveOptInAction(
            context: Context, code: Int, optInData: OptInData
        ) {
            try {
                val pref = SMTPreferenceHelper.getAppPreferenceInstance(context, null)
                // Codes 77 and 78 are stored as the action of whichever prompt isOptIn1 selects,
                // and 76 marks that prompt viewed. Any other code writes nothing.
                when (code) {
                    77 -> {
                        optInData.let {
                            if (it.isOptIn1()) {
                                pref.setInt(
                                    "optIn1Action",
                                    77
                                )
                            } else {
                                pref.setInt(
                                    "optIn2Action",
                                    77
                                )
                            }
                        }
                    }
                    78 -> {
                        optInData.let {
                            if (it.isOptIn1()) {
                                pref.setInt(
                                    "optIn1Action",
                                    78
                                )
                            } else
                                pref.setInt(
                                    "optIn2Action",
                                    78
                                )

                        }

                    }
                    // the opt-in prompt was shown
                    76 -> {
                        optInData.let {
                            if (it.isOptIn1()) {
                                pref.setBoolean("optIn1Viewed", true)
                            } else
                                pref.setBoolean("optIn2Viewed", true)
                        }
                        // Unlike the action and viewed keys, the viewed time is a single key
                        // shared by both prompts.
                        pref.setLong(
                            "optInViewedTimestamp",
                            System.currentTimeMillis()
                        )
                    }
                }
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }

        fun requestPnPermissionOrSettings(optInData: OptInData, context: Context) {
            try {
                // Opt-in 1 always goes straight to the runtime permission request.
                if (optInData.isOptIn1()) {
                    SmartechInternal.getInstance(context).requestNotificationPermission()
                } else {
                    // For opt-in 2 on API 33 and up, the request is skipped in favour of settings
                    // once the stored rationale flag is true. Below API 33 there is no runtime
                    // notification permission, so settings are the only route.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (SMTPreferenceHelper.getAppPreferenceInstance(context, null).getBoolean(
                                "smt_requested_rationale_pn_permission", false)
                        ) {
                            SMTLogger.v(
                                TAG,
                                "Rationale Permission already requested navigating to settings "
                            )
                            openNotificationSettings(context)
                        } else
                            SmartechInternal.getInstance(context).requestNotificationPermission()
                    } else
                        openNotificationSettings(context)
                }
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun createOptInWebView(
            activity: Activity,
            url: String,
            listener: OptInActionListener
        ): WebView? {
            try {
                // An empty URL returns null without creating a WebView.
                if ((url.isNotEmpty())) {
                    val webView = WebView(activity)
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.settings.javaScriptCanOpenWindowsAutomatically = true
                    // A colour value of 0 is fully transparent, so whatever lies behind the
                    // WebView shows through until the page draws.
                    webView.setBackgroundColor(0)
                    // The bridge is added before loadUrl because an added JavaScript interface
                    // only becomes visible to scripts on the next page load.
                    addJsInterface(webView, activity, listener)
                    webView.loadUrl(url)
                    return webView
                }
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
            return null
        }

        private fun addJsInterface(
            webView: WebView,
            activity: Activity,
            listener: OptInActionListener
        ) {
            try {
                // Page scripts reach the listener through this bridge as the global object named
                // SmartechSDK. If adding it fails, the WebView is still returned and loads, just
                // without the bridge.
                val optInJsBridge =
                    OptInJsBridge(activity, null, listener, null, null)
                webView.addJavascriptInterface(optInJsBridge, "SmartechSDK")
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }

    }
}
