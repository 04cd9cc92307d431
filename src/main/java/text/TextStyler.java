package text;

import android.content.Context;
import android.widget.TextView;

import request.RequestBuilder;

import request.RequestBuilder;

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

    /**
     * Builds the date and time fields of an astro request one after another: appends value,
     * stores the text under key and hands on a fresh builder holding next.
     * appendAndPut(new StringBuilder(""), 5, builder, "day", "") adds day=5.
     */
    public static StringBuilder appendAndPut(StringBuilder text, int value, RequestBuilder builder, String key, String next) {
        text.append(value);
        builder.add(key, text.toString());
        return new StringBuilder(next);
    }

    /**
     * Ends one form field of a request: value is appended to text and the whole is added to
     * builder under name; the next field starts over from next. Chained calls fill the birth
     * fields one after another, e.g. appendParam(new StringBuilder(""), 14, builder, "day", "").
     */
    public static StringBuilder appendParam(StringBuilder text, int value, RequestBuilder builder, String name, String next) {
        text.append(value);
        builder.add(name, text.toString());
        return new StringBuilder(next);
    }
}
