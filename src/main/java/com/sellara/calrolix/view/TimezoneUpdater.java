/*
 * Saves a looked-up time zone and its place as the default location on the UI thread, then tells
 * the panchang widget to refresh. D_PLACE, D_LAT, D_LON and D_TZ are written in one editor batch.
 */
package com.sellara.calrolix.view;

import android.content.Intent;
import android.content.SharedPreferences;

import com.sellara.calrolix.newFlow.widgets.panchang.PanchangWidgetReceiver;

public final class TimezoneUpdater implements Runnable {
    public final TimezoneCallback holder;
    public final double timezone;

    public TimezoneUpdater(TimezoneCallback timezoneCallback, double timezone) {
        this.holder = timezoneCallback;
        this.timezone = timezone;
    }

    @Override
    public final void run() {
        TimezoneCallback timezoneCallback = this.holder;
        // The round trip through String and back yields the same double. D_TZ then stores its text
        // form, for example 5.5.
        timezoneCallback.settings.timezoneOffset = Double.parseDouble(String.valueOf(this.timezone));
        SharedPreferences.Editor edit = timezoneCallback.settings.preferences.edit();
        edit.putString("D_PLACE", timezoneCallback.place);
        edit.putString("D_LAT", timezoneCallback.latitude);
        edit.putString("D_LON", timezoneCallback.longitude);
        edit.putString("D_TZ", String.valueOf(timezoneCallback.settings.timezoneOffset));
        edit.apply();
        // getActivity() is read again here. It was non-null when the callback posted this task,
        // and it must still be non-null, because both the intent and sendBroadcast use it.
        Intent intent = new Intent(timezoneCallback.settings.getActivity(), PanchangWidgetReceiver.class);
        // The widget receives ACTION_LANGUAGE_CHANGE, which it also takes as the signal to rebuild
        // its content after a location change.
        intent.setAction("ACTION_LANGUAGE_CHANGE");
        timezoneCallback.settings.getActivity().sendBroadcast(intent);
    }
}
