package text;

import android.content.Context;
import android.widget.TextView;

/**
 * Small text helpers the screens share.
 */
public final class TextStyler {
    private TextStyler() {
    }

    /** Shows the string resource id in view. */
    public static void applyText(Context context, int id, TextView view) {
        view.setText(context.getResources().getString(id));
    }

    /** Same as applyText. */
    public static void setText(Context context, int id, TextView view) {
        view.setText(context.getResources().getString(id));
    }
}
