/*
 * Pairs a body string with a flag telling whether its content type names the JSON media type.
 */
package app.parcel10;

import app.base.TextStringsKt;

public final class JsonContentBody {
    public final boolean isJson;
    public final String value;

    public JsonContentBody(String value, String contentType) {
        this.value = value;
        // A null content type gives false without calling the text helper.
        this.isJson = contentType != null && TextStringsKt.contains(contentType, "application/json", false);
    }
}
