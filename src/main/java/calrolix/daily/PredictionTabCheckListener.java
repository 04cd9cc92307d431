/*
 * Handles the day radio group of DailyNakshatraFragment. Each choice is saved to the shared
 * preferences given at construction, and the fragment's prediction is reloaded for that day.
 */
package calrolix.daily;

import app.astro.handlers.ResultHandler;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.sellara.calrolix.R;

public final class PredictionTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SharedPreferences preferences;
    public final DailyNakshatraFragment fragment;

    public PredictionTabCheckListener(DailyNakshatraFragment dailyNakshatraFragment, SharedPreferences sharedPreferences) {
        this.fragment = dailyNakshatraFragment;
        this.preferences = sharedPreferences;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        DailyNakshatraFragment dailyNakshatraFragment = this.fragment;
        // Saved with apply(), which writes asynchronously, and before any branch, so every checked
        // id, even an unrecognised one, is remembered under "radioKey".
        this.preferences.edit().putInt("radioKey", i).apply();
        // Today loads with a null period and then replaces the presenter. Tomorrow passes
        // "next". Any other id is only saved.
        if (i == R.id.daily) {
            dailyNakshatraFragment.loadPrediction(dailyNakshatraFragment.profile, null);
            dailyNakshatraFragment.presenter = new ResultHandler(dailyNakshatraFragment);
        }
        if (i == R.id.tomorrow) {
            dailyNakshatraFragment.loadPrediction(dailyNakshatraFragment.profile, "next");
        }
    }
}
