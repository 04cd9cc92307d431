package request;

import android.support.v4.media.ChartDialogHandler;
import android.view.View;
import android.widget.LinearLayout;

import com.sellara.calrolix.R;

import chart2.ChartDialog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills ChartDialog's planet table from the "planets" reply (a JSON array, one object a planet):
 * one row a planet, built by ChartDialogHandler.buildPlanetRow, every second row shaded. Posted on the UI thread by the
 * dialog's handler (ChartDialogHandler, message 100).
 */
public final class RequestSerializer implements Runnable {
    public final ChartDialogHandler handler;
    public final View view;
    public final JSONArray planets;
    public final ChartDialog dialog;

    public RequestSerializer(ChartDialogHandler handler, View view, JSONArray planets, ChartDialog dialog) {
        this.handler = handler;
        this.view = view;
        this.planets = planets;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        LinearLayout table = view.findViewById(R.id.planets_container);
        table.removeAllViews();
        try {
            for (int i = 0; i < planets.length(); i++) {
                table.addView(ChartDialogHandler.buildPlanetRow(handler, dialog.getActivity(), planets.getJSONObject(i), i % 2 == 1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
