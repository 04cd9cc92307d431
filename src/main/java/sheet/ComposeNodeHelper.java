package sheet;

import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Dismiss listener of a calculator's bottom sheet (Calculators): the sheet's WebView goes with it,
 * since every tap builds a fresh sheet.
 */
public final class ComposeNodeHelper implements DialogInterface.OnDismissListener {
    public final WebView webView;

    public ComposeNodeHelper(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        webView.destroy();
    }
}
