/*
 * Reacts to LiveData changes for ShadbalaFragment, with kind choosing the job. Kind 0 takes an
 * ApiResult: on success it sets the legend, shows the content, parses the data as JSON and fills
 * the result container with one horizontal row per label. On error it shows a dialog whose buttons
 * go to ShadbalaDialogListener. Any other kind takes a Boolean load flag and switches visibility
 * between the content layout and the progress bar.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;
import org.json.JSONObject;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public final class ShadbalaObserver implements Observer {
    public final int kind;
    public final ShadbalaFragment owner;

    public ShadbalaObserver(ShadbalaFragment shadbalaFragment, int kind) {
        this.kind = kind;
        this.owner = shadbalaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                // A null result is ignored and leaves the current rows in place.
                if (apiResult != null) {
                    if (apiResult.error == null) {
                        String data = apiResult.data;
                        String[] labels = this.owner.labels;
                        // Removing old rows first keeps each new response from adding to the
                        // previous ones.
                        this.owner.resultContainer.removeAllViews();
                        this.owner.titleView.setText(this.owner.legendBuilder);
                        // Padding is recomputed on each delivery: 12dp for top and bottom and 2dp
                        // for left and right, converted to pixels.
                        int verticalPadding = (int) CalrolixAppHelper.dpToPx(12.0f, this.owner.activity);
                        float dpToPx = CalrolixAppHelper.dpToPx(2.0f, this.owner.activity);
                        try {
                            int horizontalPadding = (int) dpToPx;
                            // The content is shown and the spinner hidden before parsing. If parsing fails, the content area stays
                            // visible with whatever rows were added.
                            this.owner.contentLayout.setVisibility(View.VISIBLE);
                            this.owner.progressBar.setVisibility(View.GONE);
                            JSONObject jSONObject = new JSONObject(data);
                            // The first background is for every row except the last, and the
                            // second is for the last row.
                            Drawable drawable = ContextCompat.getDrawable(this.owner.activity, 2131230971);
                            Drawable drawable2 = ContextCompat.getDrawable(this.owner.activity, 2131230973);
                            // Five titles, indexed by rowIndex in step with labels.
                            String[] strArr = {this.owner.activity.getResources().getString(2132018884), this.owner.activity.getResources().getString(2132019479), this.owner.activity.getResources().getString(2132017799), this.owner.activity.getResources().getString(2132017577), this.owner.activity.getResources().getString(2132019457)};
                            int rowIndex = 0;
                            // One row per label: a title cell followed by seven value cells
                            while (rowIndex < labels.length) {
                                LinearLayout linearLayout = new LinearLayout(this.owner.activity);
                                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                AvenirText avenirText = new AvenirText(this.owner.activity);
                                avenirText.setFontPath("grm");
                                // The title's weight of 1.5, set against 0.5 for each of the seven
                                // value cells, sums to 5.0. The title therefore takes 30% of the
                                // row width and each value 10%.
                                avenirText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.5f));
                                // Here the named paddings match their use: 2dp left and right,
                                // 12dp top and bottom.
                                avenirText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                                avenirText.setText(strArr[rowIndex]);
                                // Matched ignoring case: "Large" gives 16sp, "Small" 12sp, and
                                // "Regular" or no setting 14sp. Other values keep the default
                                // size.
                                if ("Large".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                    avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                                } else if ("Small".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                    avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                                } else if ("Regular".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                    avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                                }
                                linearLayout.addView(avenirText);
                                // The count is fixed at seven instead of being tied to labels.
                                // Each array must have at least seven entries, or getString throws
                                // JSONException.
                                for (int column = 0; column < 7; column++) {
                                    AvenirText avenirText2 = new AvenirText(this.owner.activity);
                                    avenirText2.setFontPath("grbk");
                                    avenirText2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5f));
                                    avenirText2.setMaxLines(1);
                                    avenirText2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                                    avenirText2.setGravity(Gravity.CENTER);
                                    avenirText2.setText(jSONObject.getJSONArray(labels[rowIndex]).getString(column));
                                    if ("Large".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                        avenirText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                                    } else if ("Small".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                        avenirText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                                    } else if ("Regular".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                        avenirText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                                    }
                                    // Only the last row, index 4 with five labels, gets bold
                                    // values. Style 1 is Typeface.BOLD.
                                    if (rowIndex + 1 == labels.length) {
                                        avenirText2.setTypeface(null, 1);
                                    }
                                    linearLayout.addView(avenirText2);
                                }
                                // The increment comes before the test, so after row 4 rowIndex is
                                // 5, equal to labels.length, and that row gets the second
                                // background.
                                rowIndex++;
                                if (rowIndex == labels.length) {
                                    linearLayout.setBackground(drawable2);
                                } else {
                                    linearLayout.setBackground(drawable);
                                }
                                this.owner.resultContainer.addView(linearLayout);
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
                        builder.setMessage(this.owner.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        // The positive button (kind 0) finishes the host activity and cancels the
                        // dialog; the negative button (kind 1) only cancels it.
                        builder.setPositiveButton(this.owner.activity.getResources().getString(2132017835), new ShadbalaDialogListener(this.owner, 0));
                        builder.setNegativeButton(this.owner.activity.getResources().getString(2132018720), new ShadbalaDialogListener(this.owner, 1));
                        Dialog create = builder.create();
                        // The dialog is shown only while the fragment is attached and its activity
                        // is set and not finishing.
                        if (this.owner.activity != null && !this.owner.isDetached() && !this.owner.activity.isFinishing()) {
                            create.show();
                        }
                    }
                }
                return;
            default:
                // Expects a non-null Boolean. True shows the content and hides the spinner; false
                // does the reverse.
                if (((Boolean) obj).booleanValue()) {
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    this.owner.progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
