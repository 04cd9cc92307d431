package listeners;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

/**
 * Click listener of a sheet's control; kind picks the role. Kind 1 (the cross of a calculator's
 * bottom sheet in Calculators): stops the page and closes the sheet.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        ((WebView) first).stopLoading();
        ((Dialog) second).dismiss();
    }
}
