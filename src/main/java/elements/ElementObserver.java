package elements;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.activity.element.ElementActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One observer for ElementActivity's three CalrolixSyncViewModel streams, told apart by kind: 0 is
 * the elements reply (each element a pie slice in its colour and a card under the bar tab), 1 the
 * loading flag (true once the reply is in), 2 the profile shown in the title.
 */
public final class ElementObserver implements Observer<Object> {
    public final ElementActivity activity;
    public final int kind;

    public ElementObserver(ElementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ApiResult result = (ApiResult) value;
                if (result == null) {
                    return;
                }
                // A failed request closes the screen rather than showing an empty chart.
                if (result.error != null) {
                    activity.finish();
                    return;
                }
                try {
                    JSONArray elements = new JSONObject(result.data).getJSONArray("elements");
                    activity.entries.clear();
                    activity.colors.clear();
                    activity.binding.sectionFour.removeAllViews();
                    for (int i = 0; i < elements.length(); i++) {
                        JSONObject element = elements.getJSONObject(i);
                        String name = element.getString("name");
                        activity.addEntry((float) element.getDouble("percent"), element.getString("title"));
                        activity.colors.add(activity.colorForElement(name));
                        activity.addElementCard(R.drawable.ic_elements, Color.WHITE,
                                element.getString("title") + " " + element.getInt("percent") + "%", element.getString("report"), name);
                    }
                    activity.drawPieChart();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1:
                activity.binding.progressBar.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
                return;
            default: {
                Profile profile = (Profile) value;
                activity.titleText.setText(profile == null ? "-" : profile.getName());
            }
        }
    }
}
