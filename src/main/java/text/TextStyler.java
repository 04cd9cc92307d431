package text;

import request.RequestBuilder;

/**
 * Builds the date and time fields of an astro request one after another: each step appends its
 * number, stores the text under its key and hands on a fresh builder holding next.
 */
public final class TextStyler {
    private TextStyler() {
    }

    /**
     * appendAndPut(new StringBuilder(""), 5, builder, "day", "") adds day=5 and returns an empty
     * builder for the next field.
     */
    public static StringBuilder appendAndPut(StringBuilder text, int value, RequestBuilder builder, String key, String next) {
        text.append(value);
        builder.add(key, text.toString());
        return new StringBuilder(next);
    }
}
