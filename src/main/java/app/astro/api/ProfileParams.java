package app.astro.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import androidx.preference.PreferenceManager;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import request.RequestBuilder;
import request.RequestParams;

/**
 * The birth fields of a profile as astrology API form fields (day, month, year, hour, min, lat,
 * lon, tzone), with the ayanamsha the user chose in the settings where the call needs one:
 * PREF_ASTRO_AYANAMSHA_TYPE (default LAHIRI) for vedic charts, PREF_KP_AYANAMSHA_TYPE (default
 * KP) for the KP system, sent upper-case with spaces as underscores ("True Chitra" ->
 * TRUE_CHITRA).
 */
public final class ProfileParams {
    private final SharedPreferences preferences;
    private final Profile profile;

    public ProfileParams(Context context, Profile profile) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.profile = profile;
    }

    public static RequestParams buildProfileParams(Profile profile) {
        return birth(profile).build();
    }

    public RequestParams buildBirthParams() {
        return birth(profile).build();
    }

    public RequestParams buildAyanamshaParams() {
        return birth(profile).add("ayanamsha", ayanamsha("PREF_ASTRO_AYANAMSHA_TYPE", "LAHIRI")).build();
    }

    public RequestParams buildKpParams(Profile profile) {
        return birth(profile).add("ayanamsha", ayanamsha("PREF_KP_AYANAMSHA_TYPE", "KP")).build();
    }

    /**
     * The vedic fields plus the day the current vimshottari dasha is asked for, as the caller
     * writes it (month-day-year).
     */
    public RequestParams buildDashaParams(Profile profile, String date) {
        return birth(profile).add("ayanamsha", ayanamsha("PREF_ASTRO_AYANAMSHA_TYPE", "LAHIRI")).add("date", date).build();
    }

    private String ayanamsha(String key, String fallback) {
        return ("" + preferences.getString(key, fallback)).replaceAll(" ", "_").toUpperCase(Locale.ROOT);
    }

    private static RequestBuilder birth(Profile p) {
        return new RequestBuilder()
                .add("day", "" + p.getBirthDate())
                .add("month", "" + p.getBirthMonth())
                .add("year", "" + p.getBirthYear())
                .add("hour", "" + p.getBirthHour())
                .add("min", "" + p.getBirthMin())
                .add("lat", "" + p.getBirthLat())
                .add("lon", "" + p.getBirthLon())
                .add("tzone", "" + p.getBirthTimezone());
    }
}
