/*
 * Shows and hides a loading state on one screen or helper while a WebView loads a page. The
 * integer kind chooses which screen type target is cast to and which views change. onPageStarted
 * shows a progress indicator, a panel or a dialog, and for kinds 0 and 7 it also hides the
 * WebView. onPageFinished undoes this for the same kind, so both callbacks must see the same
 * target and kind. Kind 12 also runs page scripts once a page finishes and refuses navigation
 * through the string overload. Every other callback defers to the base class.
 */
package app.webviewclient

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.drawer.NotificationWebFragment
import com.sellara.calrolix.DeleteAccountWebViewActivity
import com.sellara.calrolix.Privacy
import com.sellara.calrolix.offers.OfferWebViewPage
import com.sellara.calrolix.view.WebViewForDialog
import com.sellara.calrolix.view.activity.BlogWebView
import com.sellara.calrolix.view.activity.DashBoardOfferWebView
import com.sellara.calrolix.view.activity.NotificationWebViewOpen
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream
import com.sellara.calrolix.view.mantraPage.MantraModify

/**
 * WebViewClient whose behaviour is picked by [kind]; [target] is the screen or helper it updates.
 */
class ConfigurableWebViewClient(var target: Any?, val kind: Int) : WebViewClient() {

    /**
     * Undoes for each kind what onPageStarted showed: it hides the indicator, shows the WebView
     * again for kinds 0 and 7, and dismisses the dialog for kind 10. Some branches call super
     * before their own updates and some after.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {

        // Every branch casts target to the type that matches kind; a mismatched or null target
        // throws. Other kinds fall through to the default handling.
        when(kind){
            0 -> {
                (target as MantraModify).let { t ->
                    t.progressBar.visibility = ProgressBar.GONE
                    // ProgressBar.VISIBLE is the View constant inherited by ProgressBar, so it is
                    // valid for the WebView. onPageStarted hid the WebView, so the page only
                    // appears here.
                    t.webView.visibility = ProgressBar.VISIBLE
                }
            }
            1 -> (target as DeleteAccountWebViewActivity).progressBar.visibility = View.GONE
            2 -> (target as Privacy).progressBar.visibility = View.GONE

            3 -> {
                (target as WebViewForDialog).let { t ->
                    t.binding.progress.visibility = ProgressBar.GONE
                    super.onPageFinished(webView, url)
                }
            }

            4-> {
                super.onPageFinished(webView, url)
                (target as BlogWebView).let { t ->
                    t.binding.progressView.visibility = View.GONE
                }
            }

            5 -> {
                (target as DashBoardOfferWebView).let { t ->
                    t.binding.progress.visibility = ProgressBar.GONE
                    super.onPageFinished(webView, url)
                }
            }

            6 -> {
                (target as NotificationWebViewOpen).let { t ->
                    t.binding.panel.visibility = ProgressBar.GONE
                    super.onPageFinished(webView, url)
                }
            }

            // If showing the WebView throws, the catch still hides the progress bar, so the
            // spinner is not left running.
            7 -> {
                (target as OfferWebViewPage).let { t ->
                    try {
                        t.binding.progressBar.visibility = View.GONE
                        t.binding.webView.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        // If updating the web view fails, the progress bar is still hidden.
                        t.binding.progressBar.visibility = View.GONE
                    }
                    super.onPageFinished(webView, url)
                }
            }

            9 -> {
                (target as NotificationWebFragment).let { t ->
                    super.onPageFinished(webView, url)
                    t.progressBar.visibility = ProgressBar.GONE
                }
            }

            10 -> {
                (target as com.sellara.calrolix.utils.WebView).let { t ->
                    super.onPageFinished(webView, url)
                    // Closes the dialog that onPageStarted opened. If the activity was finishing
                    // at start, no dialog was shown, and this still calls dismiss.
                    t.dialog.dismiss()
                }
            }

            12 -> {
                (target as YoutubeStream).let { t ->
                    super.onPageFinished(webView, url)
                    t.progressBar.visibility = ProgressBar.GONE
                    // Adds a style element to the page head that hides the watermark, the settings
                    // button, the top bar and the title, and forces the live badge to show. It
                    // then clicks the play button. Passing a javascript: URL to loadUrl runs the
                    // code in the current page.
                    val jsCodeForPlayButton = "javascript:(function() { var style = document.createElement('style');style.innerHTML = '.ytp-watermark, .ytp-button.ytp-settings-button, .ytp-chrome-top, .ytp-title-text { display: none !important; } .ytp-live-badge { display: block !important; }';document.getElementsByTagName('head')[0].appendChild(style);document.querySelector('.ytp-play-button').click();})()"
                    // Starts playback by calling play() on the first video element in the
                    // document.
                    val jsCodePlayVideo = "javascript:(function() { document.querySelector('video').play();})()"
                    // The !! means a null url throws here. For example, a URL with "/embed/" in
                    // its path gets the style-and-click script, and any other URL gets the direct
                    // play() call.
                    if(url!!.contains("embed")){
                        t.webView.loadUrl(jsCodeForPlayButton)
                    }else{
                        t.webView.loadUrl(jsCodePlayVideo)
                    }
                    // Each of these scripts hides one end-screen element if it exists.
                    // querySelector returns only the first match, so only one element per selector
                    // is hidden.
                    val jsCodeForRecommendedVideos = "javascript:(function() { var relatedVideosSection = document.querySelector('.ytp-ce-element.ytp-ce-related-video');if (relatedVideosSection) {  relatedVideosSection.style.display = 'none';}})()"
                    val jsCodeVIdeosRecommendations = "javascript:(function() { var videoRecommendations = document.querySelector('.ytp-ce-element.ytp-ce-video-recommendations');if (videoRecommendations) {  videoRecommendations.style.display = 'none';}})()"
                    t.webView.loadUrl(jsCodeForRecommendedVideos)
                    t.webView.loadUrl(jsCodeVIdeosRecommendations)
                }
            }

            else -> super.onPageFinished(webView, url)
        }


    }

    /**
     * The request-based overload returns the base result for every kind. The !! means a null
     * request throws before the base class is reached.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when(kind){
            else -> return super.shouldOverrideUrlLoading(view, request!!)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when(kind){
            // Returning true tells the WebView not to load the URL itself, so a kind 12 page stays
            // on its current content.
            12 -> {
                return true
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }


    /**
     * Shows each kind's indicator as soon as a load begins. For kinds 0 and 7 it also hides the
     * WebView until onPageFinished runs.
     */
    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        when(kind){


            0 -> {
                (target as MantraModify).let { t ->
                    t.progressBar.visibility = ProgressBar.VISIBLE
                    t.webView.visibility = ProgressBar.GONE
                }
            }

            1 -> {
                (target as DeleteAccountWebViewActivity).progressBar.visibility = View.VISIBLE
            }

            2 -> {
                (target as Privacy).progressBar.visibility = View.VISIBLE
            }

            3 -> {
                (target as WebViewForDialog).let { t ->
                    t.binding.progress.visibility = ProgressBar.VISIBLE
                    super.onPageStarted(webView, url, favicon)
                }
            }

            4-> {
                super.onPageStarted(webView, url, favicon)
                (target as BlogWebView).let { t ->
                    if(!t.isFinishing)
                        // The progress view is only shown while the activity is not finishing. It
                        // is not shown on a screen that is closing.
                        t.binding.progressView.visibility = View.VISIBLE
                }
            }

            5 -> {
                (target as DashBoardOfferWebView).let { t ->
                    t.binding.progress.visibility = ProgressBar.VISIBLE
                    super.onPageStarted(webView, url, favicon)
                }
            }

            6 -> {
                (target as NotificationWebViewOpen).let { t ->
                    t.binding.panel.visibility = ProgressBar.VISIBLE
                    super.onPageStarted(webView, url, favicon)
                }
            }

            7 -> {
                (target as OfferWebViewPage).let { t ->
                    try {
                        t.binding.progressBar.visibility = View.VISIBLE
                        // An exception here is ignored, and super.onPageStarted still runs
                        // afterwards.
                        t.binding.webView.visibility = View.GONE
                    } catch (e: Exception) {
                    }
                    super.onPageStarted(webView, url, favicon)
                }
            }

            9 -> {
                (target as NotificationWebFragment).let { t ->
                    super.onPageStarted(webView, url, favicon)
                    t.progressBar.visibility = ProgressBar.VISIBLE
                }
            }

            10 -> {
                (target as com.sellara.calrolix.utils.WebView).let { t ->
                    super.onPageStarted(webView, url, favicon)
                    if(!t.isFinishing) {
                        // The dialog is only opened if the activity is not finishing. This avoids
                        // showing a dialog over a closing screen.
                        t.dialog.show()
                    }
                }
            }

            12 -> {
                (target as YoutubeStream).let { t ->
                    super.onPageStarted(webView, url, favicon)
                    // The progress bar stays visible until onPageFinished hides it and runs the
                    // page scripts.
                    t.progressBar.visibility = ProgressBar.VISIBLE
                }
            }

            else -> super.onPageStarted(webView, url, favicon)
        }

    }

    /**
     * Every kind returns the base class result, so no request is answered with a substituted
     * response.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        when(kind) {
            else -> return super.shouldInterceptRequest(view, request)
        }
    }

}
