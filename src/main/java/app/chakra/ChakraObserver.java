/*
 * Routes LiveData updates into PersonalizedActivity's views, and the constructor's index decides
 * what kind of value an instance expects. Index 0 takes an ApiResult whose data is JSON holding a
 * "chakras" object. From it the code fills texts, background colours, an icon and six progress
 * bars with matching percentage labels, or it finishes the activity when the result carries an
 * error. Index 1 takes a Boolean that hides or shows a loading bar. Any other index takes a
 * Profile whose name becomes the title, so each instance must observe a LiveData of the matching
 * type.
 */
package app.chakra;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChakraObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 expects an ApiResult, 1 a Boolean, and any other value a
     * Profile.
     */
    public final int type;
    public final PersonalizedActivity activity;

    public ChakraObserver(PersonalizedActivity activity, int index) {
        this.type = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The casts below are unchecked, so a value of the wrong type for this index throws
        // ClassCastException here.
        switch(this.type) {
            case 0:
                final PersonalizedActivity activity = this.activity;

                // A null result is ignored and the screen keeps whatever it showed before.
                if (((ApiResult)o) != null) {
                    if (((ApiResult)o).error == null) {
                        try {
                            // If data is not valid JSON, the outer catch only logs, and no view is
                            // changed.
                            JSONObject object = new JSONObject(((ApiResult)o).data);

                            try {
                                // Each line reads "chakras" again, so a missing key throws at that
                                // line. Views set by earlier lines keep their new values and later
                                // ones stay as they were.
                                activity.binding.primaryText.setText(object.getJSONObject("chakras").getString("about"));
                                ((RelativeLayout)activity.binding.bodyContainer).setBackgroundColor(PersonalizedActivity.getChakraColor(object.getJSONObject("chakras").getInt("dominant_id")));
                                activity.binding.detailText.setText(object.getJSONObject("chakras").getString("report"));
                                // The body container, the content panel and the card all share the
                                // colour that getChakraColor returns for dominant_id.
                                activity.binding.contentPanel.setBackgroundColor(PersonalizedActivity.getChakraColor(object.getJSONObject("chakras").getInt("dominant_id")));
                                activity.binding.cardRoot.setBackgroundColor(PersonalizedActivity.getChakraColor(object.getJSONObject("chakras").getInt("dominant_id")));
                                ((ImageView)activity.binding.footerBar).setImageResource(object.getJSONObject("chakras").getInt("dominant_id") != 1 ? (object.getJSONObject("chakras").getInt("dominant_id") != 2 ? (object.getJSONObject("chakras").getInt("dominant_id") != 3 ? (object.getJSONObject("chakras").getInt("dominant_id") != 4 ? (object.getJSONObject("chakras").getInt("dominant_id") != 5 ? 2131231216 : 2131231312) : 2131231377) : 2131231392) : 2131231300) : 2131231219);
                                // The dominant name is trimmed so stray whitespace from the
                                // payload does not show.
                                activity.binding.infoText.setText(object.getJSONObject("chakras").getString("dominant").trim());
                                // The text colour follows the same dominant_id ladder as the icon
                                // above: ids 1 to 5 each pick their own colour resource, and any
                                // other id, such as 0 or 6, falls through to the last one.
                                activity.binding.infoText.setTextColor(object.getJSONObject("chakras").getInt("dominant_id") != 1 ? (object.getJSONObject("chakras").getInt("dominant_id") != 2 ? (object.getJSONObject("chakras").getInt("dominant_id") != 3 ? (object.getJSONObject("chakras").getInt("dominant_id") != 4 ? (object.getJSONObject("chakras").getInt("dominant_id") != 5 ? activity.getResources().getColor(2131099679) : activity.getResources().getColor(2131100762)) : activity.getResources().getColor(2131101273)) : activity.getResources().getColor(2131101292)) : activity.getResources().getColor(2131100535)) : activity.getResources().getColor(2131099682));
                                ((ProgressBar)activity.binding.secondaryRoot).setProgress(object.getJSONObject("chakras").getJSONObject("percentages").getInt("ajna"));
                                ((ProgressBar)activity.binding.footerPanel).setProgress(object.getJSONObject("chakras").getJSONObject("percentages").getInt("vishuddha"));
                                ((ProgressBar)activity.binding.topSpacer).setProgress(object.getJSONObject("chakras").getJSONObject("percentages").getInt("anahata"));
                                ((ProgressBar)activity.binding.leftPanel).setProgress(object.getJSONObject("chakras").getJSONObject("percentages").getInt("manipura"));
                                ((ProgressBar)activity.binding.centerPanel).setProgress(object.getJSONObject("chakras").getJSONObject("percentages").getInt("svadhishthan"));
                                ((ProgressBar)activity.binding.rightPanel).setProgress(object.getJSONObject("chakras").getJSONObject("percentages").getInt("muladhar"));
                                // These labels repeat the six progress values as text; for example
                                // an ajna value of 42 shows as "42%".
                                activity.binding.titleText.setText(object.getJSONObject("chakras").getJSONObject("percentages").getInt("ajna") + "%");
                                activity.binding.captionText.setText(object.getJSONObject("chakras").getJSONObject("percentages").getInt("vishuddha") + "%");
                                activity.binding.subtitleText.setText(object.getJSONObject("chakras").getJSONObject("percentages").getInt("anahata") + "%");
                                activity.binding.secondaryText.setText(object.getJSONObject("chakras").getJSONObject("percentages").getInt("manipura") + "%");
                                activity.binding.hintText.setText(object.getJSONObject("chakras").getJSONObject("percentages").getInt("svadhishthan") + "%");
                                activity.binding.actionText.setText(object.getJSONObject("chakras").getJSONObject("percentages").getInt("muladhar") + "%");
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-null error closes the screen instead of leaving it empty.
                        activity.finish();
                    }
                }
                break;
            case 1:
                // true hides the loading bar and false shows it; a null Boolean would fail when it
                // is unboxed.
                if ((Boolean)o) {
                    ((ProgressBar)this.activity.binding.bottomSpacer).setVisibility(View.GONE);
                } else {
                    ((ProgressBar)this.activity.binding.bottomSpacer).setVisibility(View.VISIBLE);
                }
                break;
            default:
                PersonalizedActivity activity2 = this.activity;
                Profile profile = (Profile) o;

                try {
                    // getClass() on the id throws NullPointerException when the id (or the
                    // profile) is null. That sends control to the catch, which shows "-" instead
                    // of a name.
                    profile.getId().getClass();
                    activity2.titleView.setText(profile.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    activity2.titleView.setText("-");
                }
                break;
        }

    }
}
