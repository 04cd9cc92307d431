/*
 * Reacts to the Panchang view model's outputs, with the id given at construction choosing the
 * branch: 0 for the ayanamsha result, 1 for the panchang result and any other id for the loaded
 * flag. A successful ApiResult is parsed as JSON and written into the fragment's text views. An
 * ApiResult that carries an error builds a cancelable dialog whose two buttons use
 * DialogClickListener either to close the activity or to reload. The fragment's views and activity
 * must already be set, as onCreateView does before it registers these observers.
 */
package app.astrology.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;


import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

public final class PanchangObserver implements Observer {
    public final int id;
    public final PanchangFragment panchangFragment;

    public PanchangObserver(PanchangFragment panchangFragment, int i) {
        this.id = i;
        this.panchangFragment = panchangFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        PanchangFragment panchangFragment = this.panchangFragment;
        switch (i) {
            case 0: {
                // A null result is ignored, with no text or dialog change.
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult != null) {
                    Throwable error = apiResult.error;
                    if (error == null) {
                        try {
                            // Expects an object whose "ayanamsha" string holds a decimal number.
                            // Only JSONException is caught and printed; the value from
                            // Double.parseDouble goes straight to the formatter.
                            JSONObject jSONObject = new JSONObject(apiResult.data);
                            try {
                                panchangFragment.ayanamshaText.setText(CalrolixAppHelper.formatDegrees(Double.parseDouble(jSONObject.getString("ayanamsha"))));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(panchangFragment.activity);
                        builder.setMessage(panchangFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        // Ids 2 and 3 act like 0 and 1 in DialogClickListener: the positive button
                        // closes the activity and the negative one reloads.
                        builder.setPositiveButton(panchangFragment.activity.getResources().getString(2132017835), new DialogClickListener(panchangFragment, 2));
                        builder.setNegativeButton(panchangFragment.activity.getResources().getString(2132018720), new DialogClickListener(panchangFragment, 3));
                        Dialog create = builder.create();
                        // The dialog is always built, but it is shown only while the fragment is
                        // attached and the activity exists and is not finishing.
                        if (panchangFragment.activity != null && !panchangFragment.isDetached() && !panchangFragment.activity.isFinishing()) {
                            create.show();
                        }
                    }
                }
                return;
            }
            case 1: {
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult != null) {
                    Throwable error = apiResult.error;
                    if (error == null) {
                        try {
                            JSONObject jSONObject = new JSONObject(apiResult.data);
                            // All five nested objects are read before any text is set, so if
                            // "tithi", "nakshatra", "yog", "karan" or "hindu_maah" is missing,
                            // every panchang view is left unchanged.
                            JSONObject tithiDetails = jSONObject.getJSONObject("tithi").getJSONObject("details");
                            JSONObject nakshatraDetails = jSONObject.getJSONObject("nakshatra").getJSONObject("details");
                            JSONObject yogDetails = jSONObject.getJSONObject("yog").getJSONObject("details");
                            JSONObject karanDetails = jSONObject.getJSONObject("karan").getJSONObject("details");
                            JSONObject hinduMaah = jSONObject.getJSONObject("hindu_maah");
                            // Texts are set in order, so a missing key here stops at that field:
                            // the views before it are updated and the ones after it keep their old
                            // text.
                            try {
                                panchangFragment.dayText.setText(jSONObject.getString("day"));
                                panchangFragment.sunriseText.setText(jSONObject.getString("sunrise"));
                                panchangFragment.sunsetText.setText(jSONObject.getString("sunset"));
                                panchangFragment.tithiText.setText(tithiDetails.getString("tithi_name"));
                                panchangFragment.nakshatraText.setText(nakshatraDetails.getString("nak_name"));
                                panchangFragment.karanText.setText(karanDetails.getString("karan_name"));
                                panchangFragment.yogText.setText(yogDetails.getString("yog_name"));
                                panchangFragment.amantaText.setText(hinduMaah.getString("amanta"));
                                panchangFragment.purnimantaText.setText(hinduMaah.getString("purnimanta"));
                                panchangFragment.vikramSamvatText.setText(jSONObject.getString("vkram_samvat_name"));
                                panchangFragment.shakaSamvatText.setText(jSONObject.getString("shaka_samvat_name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(panchangFragment.activity);
                        builder.setMessage(panchangFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        // Positive closes the activity and negative reloads, through ids 0 and 1.
                        builder.setPositiveButton(panchangFragment.activity.getResources().getString(2132017835), new DialogClickListener(panchangFragment, 0));
                        builder.setNegativeButton(panchangFragment.activity.getResources().getString(2132018720), new DialogClickListener(panchangFragment, 1));
                        Dialog create = builder.create();
                        if (panchangFragment.activity != null && !panchangFragment.isDetached() && !panchangFragment.activity.isFinishing()) {
                            create.show();
                        }
                    }
                }
                return;
            }
            default: {
                // true shows the content and hides the progress bar; false does the reverse.
                boolean loaded = (Boolean) obj;
                // The Boolean is unboxed, so a null value would throw a NullPointerException.
                if (loaded) {
                    panchangFragment.contentLayout.setVisibility(View.VISIBLE);
                    panchangFragment.progressBar.setVisibility(View.GONE);
                    return;
                }
                panchangFragment.contentLayout.setVisibility(View.GONE);
                panchangFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
