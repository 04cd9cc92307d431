/*
 * Each instance observes one stream and casts the value to that stream's type, so a kind must be
 * paired with its own stream. For a constitution reply, it clears the activity's entries and
 * colors, refills them in vata, pitta, kapha order, and updates the matching bars and value texts.
 * It then sets the summary texts and calls drawPieChart, which draws from those lists.
 */
package dosha;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import com.github.mikephil.charting.data.PieEntry;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One observer for VataPittaKaphaActivity's three ConstitutionViewModel streams, told apart by
 * kind: 0 the profile shown in the title, 1 the constitution reply (the three doshas' shares as
 * pie slices and bars, the dominant dosha's summary and the report), 2 the loading flag.
 */
public final class ConstitutionObserver implements Observer<Object> {
    /**
     * DOSHAS and COLORS are parallel: index i gives a dosha's JSON key and its slice colour, and
     * picks the bar and value view at the same index below.
     */
    private static final String[] DOSHAS = {"vata", "pitta", "kapha"};
    private static final String[] COLORS = {"#7ec8e3", "#e25822", "#52c78e"};

    public final VataPittaKaphaActivity activity;
    public final int kind;

    public ConstitutionObserver(VataPittaKaphaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                Profile profile = (Profile) value;
                activity.titleText.setText(profile == null ? "-" : profile.getName());
                return;
            }
            case 1: {
                ApiResult result = (ApiResult) value;
                // A null reply changes nothing on screen.
                if (result == null) {
                    return;
                }
                // A failed request closes the screen rather than showing an empty chart.
                if (result.error != null) {
                    activity.finish();
                    return;
                }
                try {
                    // Expects {"constitution": {"percentages": {"vata", "pitta", "kapha"},
                    // "dominant", "about", "report"}}; any missing key throws JSONException and
                    // reaches the catch.
                    JSONObject constitution = new JSONObject(result.data).getJSONObject("constitution");
                    JSONObject percentages = constitution.getJSONObject("percentages");
                    // Cleared first so that a second reply replaces the slices instead of adding
                    // three more.
                    activity.entries.clear();
                    activity.colors.clear();
                    android.widget.ProgressBar[] bars = {activity.vataProgress, activity.pittaProgress, activity.kaphaProgress};
                    android.widget.TextView[] values = {activity.vataValue, activity.pittaValue, activity.kaphaValue};
                    for (int i = 0; i < DOSHAS.length; i++) {
                        // If a key is missing, the loop stops at that dosha and drawPieChart is
                        // not reached.
                        int percent = percentages.getInt(DOSHAS[i]);
                        // Capitalises the key for the slice label, e.g. "pitta" gives "Pitta".
                        String label = DOSHAS[i].substring(0, 1).toUpperCase() + DOSHAS[i].substring(1);
                        activity.entries.add(new PieEntry(percent, label));
                        activity.colors.add(Color.parseColor(COLORS[i]));
                        bars[i].setProgress(percent);
                        // A share of 42 shows as "42%" and sets the bar's progress to 42.
                        values[i].setText(percent + "%");
                    }
                    activity.summaryTitle.setText(constitution.getString("dominant"));
                    activity.summaryText.setText(constitution.getString("about"));
                    activity.detailText.setText(constitution.getString("report"));
                    activity.drawPieChart();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // A true flag hides the loading bar and a false one shows it; a null value would
                // fail on unboxing.
                activity.loadingBar.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
        }
    }
}
