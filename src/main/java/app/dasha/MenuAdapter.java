package app.dasha;

import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

/**
 * Runs on the UI thread with the five nested periods of the current vimshottari dasha (major,
 * minor, sub-minor, sub-sub-minor, sub-sub-sub-minor) and writes them into the fragment's period
 * block, as DashaHandler does for a picked date: dashaLabel1-5 the planets, 6-10 the starts and
 * 11-15 the ends, each date after its "start"/"end" label.
 */
public final class MenuAdapter implements Runnable {
    public final ResultHandler handler;
    public final JSONObject[] periods;

    public MenuAdapter(ResultHandler handler, JSONObject major, JSONObject minor, JSONObject subMinor,
                       JSONObject subSubMinor, JSONObject subSubSubMinor) {
        this.handler = handler;
        this.periods = new JSONObject[]{major, minor, subMinor, subSubMinor, subSubSubMinor};
    }

    @Override
    public void run() {
        DashaFragment fragment = handler.owner;
        TextView[] planets = {fragment.dashaLabel1, fragment.dashaLabel2, fragment.dashaLabel3, fragment.dashaLabel4, fragment.dashaLabel5};
        TextView[] starts = {fragment.dashaLabel6, fragment.dashaLabel7, fragment.dashaLabel8, fragment.dashaLabel9, fragment.dashaLabel10};
        TextView[] ends = {fragment.dashaLabel11, fragment.dashaLabel12, fragment.dashaLabel13, fragment.dashaLabel14, fragment.dashaLabel15};
        String startLabel = fragment.hostActivity.getResources().getString(2132018874);
        String endLabel = fragment.hostActivity.getResources().getString(2132017632);
        fragment.progressBar.setVisibility(View.GONE);
        try {
            for (int i = 0; i < periods.length; i++) {
                planets[i].setText(periods[i].getString("planet"));
                starts[i].setText(startLabel + " : \n" + periods[i].getString("start"));
                ends[i].setText(endLabel + " : \n" + periods[i].getString("end"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
