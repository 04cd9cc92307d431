package sheet;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebViewClient of a calculator's bottom sheet (Calculators): the progress circle shows while a
 * page loads and the page shows once it has loaded.
 */
public final class DebtsContentRecompose extends WebViewClient {
    public final ProgressBar progressBar;
    public final WebView webView;

    public DebtsContentRecompose(ProgressBar progressBar, WebView webView) {
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }
}
