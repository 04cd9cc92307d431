/*
 * Each instance is tied to one stream, and the kind decides how the value is cast and shown. For
 * an isht dev reply, it sets the deity's name and message. It then rebuilds the card container
 * from the reply's cards array, one view from createCardView per entry, in array order. Any JSON
 * error stops the rebuild where it occurred.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One observer for IshtDevActivity's three IshtDevViewModel streams, told apart by kind: 0 the
 * isht dev reply (the deity's name and message, then one card per section), 1 the loading flag,
 * 2 the profile shown in the title.
 */
public final class IshtDevObserver implements Observer<Object> {
    public final IshtDevActivity activity;
    public final int kind;

    public IshtDevObserver(IshtDevActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ApiResult result = (ApiResult) value;
                // Nothing changes on a null reply.
                if (result == null) {
                    return;
                }
                // A failed request closes the screen rather than showing it empty.
                if (result.error != null) {
                    activity.finish();
                    return;
                }
                try {
                    // Expects {"isht_dev": {"name", "message", "cards": [...]}}; a missing key
                    // throws JSONException, which only prints its stack trace.
                    JSONObject ishtDev = new JSONObject(result.data).getJSONObject("isht_dev");
                    ((android.widget.TextView) activity.binding.body).setText(ishtDev.getString("name"));
                    ((android.widget.TextView) activity.binding.footer).setText(ishtDev.getString("message"));
                    android.widget.LinearLayout container = (android.widget.LinearLayout) activity.binding.root;
                    // Old cards are removed first, so a repeated reply does not stack a second set
                    // under the first.
                    container.removeAllViews();
                    JSONArray cards = ishtDev.getJSONArray("cards");
                    for (int i = 0; i < cards.length(); i++) {
                        JSONObject card = cards.getJSONObject(i);
                        // Each card must have title, icon, content and image strings; a card
                        // missing one ends the loop, leaving the cards added so far.
                        container.addView(activity.createCardView(card.getString("title"), card.getString("icon"),
                                card.getString("content"), card.getString("image")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1:
                // The status view is hidden once the flag is true and shown while it is false.
                activity.binding.status.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
                return;
            default: {
                Profile profile = (Profile) value;
                // When there is no profile, the title shows "-".
                activity.titleView.setText(profile == null ? "-" : profile.getName());
            }
        }
    }
}
