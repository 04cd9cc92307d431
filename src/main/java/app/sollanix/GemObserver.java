/*
 * Reacts to two live values of the gem view model, with kind choosing which one. Kind 0 takes each
 * API result and fills the fragment's views; kind 1 takes the loading flag and swaps the progress
 * bar with the content. When a result carries an error, a close-or-retry dialog is shown, and
 * GemDialogListener handles its buttons. Otherwise the response text is parsed as JSON and one
 * stone object is picked by the fragment's mode. The fragment's binding, activity and mode are
 * read directly, so they must already be set when values arrive.
 */
package app.sollanix;

import android.util.Log;
import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class GemObserver implements Observer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ GemstoneFragment owner;

    public /* synthetic */ GemObserver(GemstoneFragment gemstoneFragment, int i) {
        this.kind = i;
        this.owner = gemstoneFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                // A null result is ignored, and the views keep whatever they already show.
                if (apiResult != null) {
                    Throwable error = apiResult.error;
                    GemstoneFragment gemstoneFragment = this.owner;
                    if (error == null) {
                        String response = apiResult.data;
                        Log.d("STONE_DATA", "setDataInLayout: " + response);
                        // A missing key or malformed text throws JSONException, which is caught
                        // below; fields set before the failing call keep their new text.
                        try {
                            JSONObject gems = new JSONObject(response);
                            int mode = gemstoneFragment.mode;
                            // Same split as the mode field: mode 1 reads "LUCKY", mode 2 reads
                            // "LIFE", and any other value, including the default 0, reads
                            // "BENEFIC".
                            JSONObject gem = mode != 1 ? mode != 2 ? gems.getJSONObject("BENEFIC") : gems.getJSONObject("LIFE") : gems.getJSONObject("LUCKY");
                            // The two header texts come from a resource pair chosen per mode, by
                            // the same three-way split as the JSON key above.
                            if (mode == 1) {
                                gemstoneFragment.binding.zoneText.setText(gemstoneFragment.activity.getResources().getString(2132018014));
                                gemstoneFragment.binding.altText.setText(gemstoneFragment.activity.getResources().getString(2132018013));
                            } else if (mode == 2) {
                                gemstoneFragment.binding.zoneText.setText(gemstoneFragment.activity.getResources().getString(2132018002));
                                gemstoneFragment.binding.altText.setText(gemstoneFragment.activity.getResources().getString(2132018001));
                            } else {
                                gemstoneFragment.binding.zoneText.setText(gemstoneFragment.activity.getResources().getString(2132017362));
                                gemstoneFragment.binding.altText.setText(gemstoneFragment.activity.getResources().getString(2132017361));
                            }
                            String gemName = gem.getString("name");
                            gemstoneFragment.binding.labelText4.setText(gemName);
                            // The image and the descriptive texts are both chosen from gem_key,
                            // not from the displayed name, so both helpers must accept the same
                            // key strings.
                            String gemKey = gem.getString("gem_key");
                            gemstoneFragment.loadGemImage(gemKey, gemstoneFragment.binding.circleImageView);
                            gemstoneFragment.binding.labelText6.setText(gem.getString("semi_gem"));
                            gemstoneFragment.binding.placeText.setText(gem.getString("wear_finger"));
                            // A unit suffix is appended, so a weight_caret of "5.25" shows as
                            // "5.25 ct".
                            gemstoneFragment.binding.latText.setText(gem.getString("weight_caret") + " ct");
                            gemstoneFragment.binding.labelText2.setText(gem.getString("wear_metal"));
                            gemstoneFragment.binding.nameText.setText(gem.getString("wear_day"));
                            gemstoneFragment.binding.longText.setText(gem.getString("gem_deity"));
                            gemstoneFragment.setGemTexts(gemKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(gemstoneFragment.activity);
                        builder.setMessage(gemstoneFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        // Positive button (kind 0) closes the activity; negative button (kind 1)
                        // fetches the data again.
                        builder.setPositiveButton(gemstoneFragment.activity.getResources().getString(2132017835), new GemDialogListener(gemstoneFragment, 0));
                        builder.setNegativeButton(gemstoneFragment.activity.getResources().getString(2132018720), new GemDialogListener(gemstoneFragment, 1));
                        AlertDialog alertDialogCreate = builder.create();
                        // The dialog is built first but shown only while the fragment still has
                        // its activity and is attached.
                        if (gemstoneFragment.activity == null || gemstoneFragment.isDetached()) {
                            return;
                        }
                        alertDialogCreate.show();
                        return;
                    }
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                GemstoneFragment gemstoneFragment2 = this.owner;
                // false means still loading, so the spinner shows and the content is hidden; true
                // swaps them back.
                if (!bool.booleanValue()) {
                    gemstoneFragment2.binding.progressBar.setVisibility(View.VISIBLE);
                    gemstoneFragment2.binding.contentLayout.setVisibility(View.GONE);
                    return;
                } else {
                    gemstoneFragment2.binding.progressBar.setVisibility(View.GONE);
                    gemstoneFragment2.binding.contentLayout.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
