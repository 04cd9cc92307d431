/*
 * Starts payment support when the app launches, run by androidx.startup. On Android versions above
 * 13 it builds a throwaway WebView on the main thread. A failure there is logged and sent to
 * analytics instead of crashing the app. An IO coroutine then sets up an optional GPay plugin
 * named in the manifest, then the checkout configuration, and then uploads saved log events, in
 * that order.
 */
package com.razorpay

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
internal class RazorpayInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // This runs only above SDK level 33 (TIRAMISU), and the WebView is posted to the main
        // looper because it must be built on the main thread.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU){
            Handler(Looper.getMainLooper()).post {
                try {
                    WebView(context.applicationContext)
                } catch (e: Throwable) {
                    Logger.e("Error creating WebView in initializer", e)
                    val error = hashMapOf<String, Any>(
                        "webview_type" to "initializer_webview",
                        "reason" to e.message.toString(),

                        )
                    AnalyticsUtil
                        .trackEvent(
                            AnalyticsEvent.WEBVIEW_CREATION_FAILED,
                            AnalyticsUtil.getJSONResponse(error),
                        )
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            initGPayInABoxIfAvailable(context.applicationContext)
            ConfigCheckout
                .getInstance()
                .init(context.applicationContext)

            Lumberjack.transmitSavedEvents(context.applicationContext)
        }
    }

    private fun initGPayInABoxIfAvailable(context: Context) {
        // The plugin class name comes from the manifest entry whose key matches
        // case-insensitively. A missing entry, a load error or a class of another type all give
        // null, and initialization is skipped.
        BaseUtils.getAllPluginsFromManifest(context).entries.find {
            it.key.equals("gpay_in_a_box", true)
        }?.value
            ?.let {
                kotlin.runCatching {
                    return@let RzpPlugin::class.java.classLoader
                        ?.loadClass(it)
                        ?.getDeclaredConstructor()
                        ?.newInstance() as? RzpGPayInABoxExternalPlugin
                }.getOrNull()
            }
            ?.let {
                it.initializePaymentMethods(context)
            }
    }
    /**
     * The list is empty, so this initializer waits on no other initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
