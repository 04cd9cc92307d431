/*
 * Adapts a WebChromeClient to one of two host activities chosen by mode, casting activity to the
 * type that mode expects; a mismatched host throws ClassCastException. In mode 1, page progress
 * drives the host's progress bar. In mode 0, file-chooser requests store the WebView's callback on
 * the host and launch the chooser intent. Other modes fall back to WebChromeClient defaults.
 */
package com.sellara.calrolix.view.activity

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity

// mode 0 serves NotificationWebViewOpen's file chooser, mode 1 the Stripe sheet's progress bar
class ChromeClientHost(private val activity: ComponentActivity, private val mode: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            1 -> {
                (activity as FinancialConnectionsSheetLiteActivity).progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                (activity as FinancialConnectionsSheetLiteActivity).progressBar.progress = newProgress

            }
            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        return when (mode) {
            0 -> {
                (activity as NotificationWebViewOpen).filePathCallback?.onReceiveValue(null)
                (activity as NotificationWebViewOpen).filePathCallback = filePathCallback

                val intent = params!!.createIntent()
                return try {
                    (activity as NotificationWebViewOpen).startActivityForResult(intent, 1)
                    true
                } catch (e: Exception) {
                    (activity as NotificationWebViewOpen).filePathCallback = null
                    false
                }
            }
            else -> {
                super.onShowFileChooser(view, filePathCallback, params)
            }
        }
    }
}
