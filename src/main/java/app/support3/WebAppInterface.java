/*
 * Method exposed to page JavaScript that appends "?from=app" to the given URL, shows the result in
 * a toast with webView as the context, and returns it; "page" gives "page?from=app".
 */
package app.support3;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.sellara.calrolix.view.activity.BlogWebView;

public final class WebAppInterface {

    public BlogWebView webView;

    @JavascriptInterface
    public String returnUrl(String url) {
        Toast.makeText(webView, url + "?from=app", Toast.LENGTH_SHORT).show();
        return url + "?from=app";
    }
}
