package app.network2;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON bodies of the astrology API's AstroApi calls, built from a birth profile. */
public final class RequestBodies {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** name, gender, day, month, year, hour, min, lat, lon, tzone and place of the profile. */
    public RequestBody buildCommonBody(Profile profile) {
        return RequestBody.create(birth(profile).toString(), JSON);
    }

    /**
     * The common body plus varshaphal_year, the first year of the chosen span: "2024 - 2025"
     * asks for 2024.
     */
    public static RequestBody buildVarshaphalBody(Profile profile, String year) {
        JSONObject body = birth(profile);
        try {
            body.put("varshaphal_year", year == null ? "" : year.split("-")[0].trim());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return RequestBody.create(body.toString(), JSON);
    }

    private static JSONObject birth(Profile p) {
        JSONObject o = new JSONObject();
        try {
            o.put("name", "" + p.getName());
            o.put("gender", "" + p.getGender());
            o.put("day", "" + p.getBirthDate());
            o.put("month", "" + p.getBirthMonth());
            o.put("year", "" + p.getBirthYear());
            o.put("hour", "" + p.getBirthHour());
            o.put("min", "" + p.getBirthMin());
            o.put("lat", "" + p.getBirthLat());
            o.put("lon", "" + p.getBirthLon());
            o.put("tzone", "" + p.getBirthTimezone());
            o.put("place", "" + p.getBirthPlace());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
