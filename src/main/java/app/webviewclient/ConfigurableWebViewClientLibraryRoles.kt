package app.webviewclient

// Roles of ConfigurableWebViewClient that only library internals, or classes no file holds,
// create: the Stripe Financial Connections lite sheet (kind 11), the 3DS2 challenge page (kind 13,
// the no-argument constructor) and app.navigation.NavigationState's page watch (kind 8; no file
// holds that class). They stay out of the build with those internals (build/excluded.txt).

import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.text.selection.x
import app.navigation.NavigationState
import app.runnable.IndexedRunnable
import app.stripe.ui.ChallengeCallback
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import java.util.Locale

class ConfigurableWebViewClientLibraryRoles(var target: Any?, val kind: Int) : WebViewClient() {

    // Without arguments the client handles 3DS2 challenge pages.
    constructor() : this(null, 13)

    override fun onPageFinished(webView: WebView?, url: String?) {
        when(kind){
            8 -> {
                (target as NavigationState).let { t ->
                    if (!TextUtils.isEmpty(t.url) && url != t.url) {
                        // Only fires when t.url is non-empty and differs from the page that
                        // finished; an empty t.url never triggers it.
                        t.activity.runOnUiThread(IndexedRunnable(4))
                    }
                    super.onPageFinished(webView, url)
                }
            }

            else -> super.onPageFinished(webView, url)
        }
    }

    /**
     * Kind 13 returns true for every URL, so the WebView never navigates itself. The URL is only
     * checked for the challenge prefix.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when(kind){
            11 -> {
                val activity = target as FinancialConnectionsSheetLiteActivity
                // A null request returns false, letting the WebView load the page itself.
                val url = request?.url ?: return false
                val viewModel = activity.c.value
                val urlString = url.toString()
                val onState = x(26, urlString, viewModel)
                // A null state is caught here, so onState is not invoked. The method still returns
                // true and the navigation stays blocked.
                runCatching {
                    val state = requireNotNull(viewModel.g.value)
                    onState.invoke(state)
                }.onFailure { viewModel.d("State is null", it) }
                return true
            }

            13 -> {
                request?.url?.let { handleChallengeUrl(it)}
                return true
            }

            else -> return super.shouldOverrideUrlLoading(view, request!!)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        when(kind) {
            13 -> {
                // shouldInterceptRequest runs off the UI thread, so the callback can fire on a
                // background thread.
                handleChallengeUrl(request.url)
                return if (URLUtil.isDataUrl("${request.url}")) {
                    // Only data URLs are loaded; every other request gets an empty response.
                    super.shouldInterceptRequest(view, request)
                } else {
                    // A response with null MIME type, encoding and data stands in for the network,
                    // so nothing but data URLs is fetched.
                    WebResourceResponse(null, null, null)
                }
            }

            else -> return super.shouldInterceptRequest(view, request)
        }
    }

    fun handleChallengeUrl(uri: Uri) {
        // Lowercasing with Locale.ENGLISH makes the prefix test case-insensitive and
        // locale-independent, e.g. under Turkish dotted/dotless i rules. The callback still gets
        // the query from the unchanged uri, which is null when there is none.
        val url = "$uri".lowercase(Locale.ENGLISH)
        if (url.startsWith("https://emv3ds/challenge")) {
            (target as ChallengeCallback?)?.onChallengeResponseReceived(
                challengeResponse = uri.query
            )
        }
    }
}
