/*
 * Shows where the planets stand now on a GoCharChart, worked out for the active profile's birth
 * place. onCreateView returns a FrameLayout holding only a spinner. onViewCreated builds the local
 * date and time from the profile's timezone offset and posts it, with the place, to the "planets"
 * endpoint, with this fragment as the callback. onSuccess sorts the JSON reply into twelve
 * ChartSign buckets with toSigns and adds the chart to the same container. onFailure, or a reply
 * that does not parse, adds a failure text instead. Both callbacks move to the UI thread and stop
 * if the activity or the view is already gone.
 */
package com.sellara.calrolix.view.fragments.gochar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.teltator.vedicrishigochar.GoCharChart;
import com.teltator.vedicrishigochar.model.ChartEntry;
import com.teltator.vedicrishigochar.model.ChartSign;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiResponse;
import request.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Current" page of GoChar: where the planets stand now (the astrology API's "planets" for
 * this moment at the active profile's place), drawn on GoCharChart sign by sign.
 */
public class CurrentGocharFragment extends Fragment implements ApiCallback {
    /**
     * The container is shared by both callbacks: first the spinner, then either the chart or the
     * failure text is added to it.
     */
    public FrameLayout container;
    public ProgressBar progressBar;
    public GoCharChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(requireActivity());
        progressBar = new ProgressBar(requireActivity());
        container.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Profile profile = CommonFunction.Companion.getProfileFromPrefs(requireActivity());
        // The calendar stays in UTC, and the offset is added to it. Its fields therefore read as
        // local wall time. For an offset of 5.5, 330 minutes are added, so 20:00 UTC becomes 01:30
        // on the next day, with the date rolling over. An offset that does not parse as a number
        // throws NumberFormatException.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        now.add(Calendar.MINUTE, (int) Math.round(Double.parseDouble("" + profile.getBirthTimezone()) * 60));
        RequestBuilder params = new RequestBuilder()
                .add("day", "" + now.get(Calendar.DAY_OF_MONTH))
                .add("month", "" + (now.get(Calendar.MONTH) + 1))
                .add("year", "" + now.get(Calendar.YEAR))
                .add("hour", "" + now.get(Calendar.HOUR_OF_DAY))
                .add("min", "" + now.get(Calendar.MINUTE))
                .add("lat", "" + profile.getBirthLat())
                .add("lon", "" + profile.getBirthLon())
                .add("tzone", "" + profile.getBirthTimezone());
        // The reply comes back through onSuccess or onFailure, possibly off the UI thread.
        new ApiClient().postEndpoint(this, "planets", params.build());
    }

    /**
     * The twelve signs with the bodies of the reply in them, by their full degree; the
     * ascendant, which belongs to a birth chart, is left out.
     */
    public static ArrayList<ChartSign> toSigns(String reply, String[] signNames) throws JSONException {
        ArrayList<ChartSign> signs = new ArrayList<>();
        // signNames needs at least twelve entries. Sign i + 1 takes the name at index i, so the
        // list order must match sign numbers 1 to 12.
        for (int i = 0; i < 12; i++) {
            signs.add(new ChartSign(i + 1, signNames[i]));
        }
        JSONArray planets = new JSONArray(reply);
        for (int i = 0; i < planets.length(); i++) {
            JSONObject planet = planets.getJSONObject(i);
            String name = planet.getString("name");
            if (name.equalsIgnoreCase("Ascendant")) {
                continue;
            }
            double degree = planet.getDouble("fullDegree");
            // The sign index is the whole number of 30° steps, wrapped at 12. For example, a
            // degree of 245.3 gives index 8, which is sign number 9, and 360 wraps to index 0. The
            // label is the first two letters of the name, so a name shorter than two characters
            // throws.
            signs.get((int) (degree / 30) % 12).getEntries().add(new ChartEntry(name.substring(0, 2), degree));
        }
        return signs;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The reply can arrive after the view has been destroyed. Without this check, the
            // chart would be added to a container that is no longer shown.
            if (getView() == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            try {
                ArrayList<ChartSign> signs = toSigns(response.message, getResources().getStringArray(R.array.gochar_sign_names));
                // Mode 1 of the screen adds the outer ring of pointers.
                boolean pointers = activity instanceof AstroParentActivityModify
                        && ((AstroParentActivityModify) activity).getSettings().getMode() == 1;
                // A new chart is added on each success. The spinner is hidden first, so the chart
                // fills the container alone.
                chart = new GoCharChart(activity, signs, pointers);
                container.addView(chart, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } catch (JSONException e) {
                e.printStackTrace();
                showFailure();
            }
        });
    }

    @Override
    public void onFailure(ApiResponse response) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (getView() != null) {
                    progressBar.setVisibility(View.GONE);
                    showFailure();
                }
            });
        }
    }

    /**
     * The failure text is added on top of whatever the container already holds, centred.
     */
    private void showFailure() {
        TextView message = new TextView(requireActivity());
        message.setText(R.string.fail_to_load);
        container.addView(message, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
