package tasks;

import android.widget.LinearLayout;

import app.astro.util.DispatchListener;
import app.hora.AdvancedPanchangFragment;

import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A UI step posted from a reply callback; kind picks the step, owner is the callback that posts it
 * and value what it shows. Kinds 2 and 3 (DispatchListener kind 29, the panchang_festival reply of
 * AdvancedPanchangFragment): 2 lists each festival of the day (value a JSONArray of names) in the
 * fragment's card container, 3 shows the reply's text instead (value a String, e.g. that there is
 * no festival). The other kinds are the steps of the screens whose callbacks post them.
 */
public final class RatingPromptTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public RatingPromptTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                AdvancedPanchangFragment fragment = (AdvancedPanchangFragment) ((DispatchListener) owner).target;
                JSONArray festivals = (JSONArray) value;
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
                AdvancedPanchangFragment fragment = (AdvancedPanchangFragment) ((DispatchListener) owner).target;
                fragment.container.removeAllViews();
                addLine(fragment, (String) value);
                return;
            }
            default:
                return;
        }
    }

    private static void addLine(AdvancedPanchangFragment fragment, String text) {
        AvenirText line = new AvenirText(fragment.getActivity());
        line.setText(text);
        line.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        fragment.container.addView(line);
    }
}
