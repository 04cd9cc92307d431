package tasks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import adapter.CountryAdapter;

import app.astro.api.ApiResponse;
import app.astro.util.DispatchListener;
import app.calrolix.ui2.PlanetDetailFragment;
import app.callback2.CallbackRouter;
import app.hora.AdvancedPanchangFragment;
import app.rating.RatingDialogFragment;
import app.support3.PlaceQueryTextListener;

import calrolix.daily.MoonBiorhythmFragment;

import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.PlaceSelectionActivity;
import com.sellara.calrolix.view.activity.commonActivity.CommonActivity;
import com.sellara.calrolix.view.TaskDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one screen update on the UI thread; kind picks the screen.
 * Kind 12: the house report of one planet for PlanetDetailFragment (holder is the CallbackRouter
 * that fetched it, payload the reply): the report text replaces the progress bar.
 * Kinds 2 and 3 (DispatchListener kind 29, the panchang_festival reply of AdvancedPanchangFragment):
 * 2 lists each festival of the day (payload a JSONArray of names) in the fragment's card
 * container, 3 shows the reply's text instead (payload a String, e.g. that there is no festival).
 * Kind 13 (the rating prompt of CommonActivity, posted three days after the first launch): shows
 * the rating dialog on the activity (holder) while it is open, then marks the prompt shown in
 * APP_PREFERENCES (payload).
 * Kind 1: the moon biorhythm (panch pakshi) of MoonBiorhythmFragment (holder the TaskDispatcher that
 * fetched it, payload the reply): the moon's and the sun's state and the bird's activity now.
 * Kind 9: the place search reply of PlaceSelectionActivity (holder the TaskDispatcher of its
 * PlaceQueryTextListener, payload the ApiResponse, a JSON array of {place, country, latitude,
 * longitude}): lists "place, country" in the array's order and hides the progress bar.
 */
public final class RatingPromptTask implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object payload;

    public RatingPromptTask(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                MoonBiorhythmFragment biorhythm = (MoonBiorhythmFragment) ((TaskDispatcher) holder).target;
                JSONObject reply = (JSONObject) payload;
                JSONObject now = reply.optJSONObject("current_activity");
                biorhythm.moonStatusView.setText(reply.optString("moon_state"));
                biorhythm.sunStatusView.setText(reply.optString("sun_state"));
                if (now != null) {
                    biorhythm.eventView.setText(now.optString("activity"));
                    biorhythm.statusDesc.setText(now.optString("activity_meaning"));
                }
                return;
            }
            case 2: {
                AdvancedPanchangFragment fragment = (AdvancedPanchangFragment) ((DispatchListener) holder).target;
                JSONArray festivals = (JSONArray) payload;
                fragment.container.removeAllViews();
                try {
                    for (int i = 0; i < festivals.length(); i++) {
                        addLine(fragment, festivals.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                AdvancedPanchangFragment fragment = (AdvancedPanchangFragment) ((DispatchListener) holder).target;
                fragment.container.removeAllViews();
                addLine(fragment, (String) payload);
                return;
            }
            case 9: {
                PlaceSelectionActivity activity = ((PlaceQueryTextListener) ((TaskDispatcher) holder).target).activity;
                activity.progressBar.setVisibility(View.GONE);
                try {
                    JSONArray places = new JSONArray(((ApiResponse) payload).message);
                    activity.placesJson = places.toString();
                    activity.placeNames.clear();
                    for (int i = 0; i < places.length(); i++) {
                        activity.placeNames.add(places.getJSONObject(i).getString("place") + ", " + places.getJSONObject(i).getString("country"));
                    }
                    activity.placeAdapter = new CountryAdapter(activity, activity.placeNames);
                    activity.placeListView.setAdapter(activity.placeAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 13: {
                CommonActivity activity = (CommonActivity) holder;
                if (!activity.isFinishing()) {
                    try {
                        new RatingDialogFragment().show(activity.getSupportFragmentManager(), "fragment_edit_name");
                        ((SharedPreferences) payload).edit().putBoolean("first_time_Enter_in_thread", true).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                PlanetDetailFragment fragment = (PlanetDetailFragment) ((CallbackRouter) holder).target;
                fragment.headingView.setText(((JSONObject) payload).optString("house_report"));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.container.setVisibility(View.VISIBLE);
            }
        }
    }

    private static void addLine(AdvancedPanchangFragment fragment, String text) {
        AvenirText line = new AvenirText(fragment.getActivity());
        line.setText(text);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        fragment.container.addView(line);
    }
}
