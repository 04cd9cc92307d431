/*
 * Turns a JSONObject into a Quote for a given FieldType; it may throw JSONException.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import payment.sheet.FieldType;

public interface ResponseParser {
    Quote parse(FieldType fieldType, JSONObject json) throws JSONException;
}
