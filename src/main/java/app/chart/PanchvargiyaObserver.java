/*
 * Reacts to LiveData changes for PanchvargiyaFragment, with kind choosing the job. Kind 0 takes an
 * ApiResult: on success it parses the data as JSON and rebuilds the fragment's table with one row
 * per label, made of a title cell and one value cell per label. On error it shows a dialog whose
 * buttons either finish the activity or cancel. Any other kind takes a Boolean load flag and
 * switches visibility between the progress bar and the content layout.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.api.ApiResult;

import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;
import org.json.JSONObject;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public final class PanchvargiyaObserver implements Observer {
    public final int kind;
    public final PanchvargiyaFragment owner;

    public PanchvargiyaObserver(PanchvargiyaFragment panchvargiyaFragment, int kind) {
        this.kind = kind;
        this.owner = panchvargiyaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                // A null result is ignored and leaves the table as it was.
                if (apiResult != null) {
                    if (apiResult.error == null) {
                        String data = apiResult.data;
                        String[] labels = this.owner.labels;

                        // Clearing first makes each new value replace the previous rows instead of
                        // adding to them.
                        this.owner.table.removeAllViews();
                        try {
                            JSONObject jSONObject = new JSONObject(data);
                            // Every row starts with the first background. The second replaces it
                            // on the second-to-last row and the third on the last row.
                            Drawable drawable = ContextCompat.getDrawable(this.owner.activity, 2131230971);
                            Drawable drawable2 = ContextCompat.getDrawable(this.owner.activity, 2131230973);
                            Drawable drawable3 = ContextCompat.getDrawable(this.owner.activity, 2131230972);
                            // Seven row titles, indexed by rowIndex in step with labels.
                            String[] strArr = {this.owner.activity.getResources().getString(2132017968), this.owner.activity.getResources().getString(2132019478), this.owner.activity.getResources().getString(2132017840), this.owner.activity.getResources().getString(2132017594), this.owner.activity.getResources().getString(2132018285), this.owner.activity.getResources().getString(2132019457), this.owner.activity.getResources().getString(2132017756)};
                            int rowIndex = 0;
                            // One table row per label; the last two rows are bold and get their own backgrounds
                            while (rowIndex < labels.length) {
                                TableRow tableRow = new TableRow(this.owner.activity);
                                tableRow.removeAllViews();
                                tableRow.setBackground(drawable);
                                AvenirText avenirText = new AvenirText(this.owner.activity);
                                avenirText.setFontPath("grm");

                                // Height -1 is MATCH_PARENT, so the title cell fills the row
                                // height. Its weight of 1 is set against 0.5 for each of the seven
                                // value cells, which sums to 4.5, so the title takes 1/4.5, about
                                // 22% of the width.
                                avenirText.setLayoutParams(new TableRow.LayoutParams(0, -1, 1.0f));
                                // Left and right use verticalPadding (2dp), and top and bottom use
                                // horizontalPadding (12dp).
                                avenirText.setPadding(this.owner.verticalPadding, this.owner.horizontalPadding, this.owner.verticalPadding, this.owner.horizontalPadding);
                                avenirText.setText(strArr[rowIndex]);
                                // Matched ignoring case: "Large" gives 16sp, "Small" 12sp, and
                                // "Regular" or a missing setting 14sp. Any other stored value
                                // keeps the view's default size.
                                if ("Large".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                    avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                                } else if ("Small".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                    avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                                } else if ("Regular".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                    avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                                }
                                tableRow.addView(avenirText);
                                // The column count comes from labels.length, so each JSON array
                                // must hold at least seven entries. A shorter array or a missing
                                // key throws JSONException.
                                for (int column = 0; column < labels.length; column++) {
                                    AvenirText avenirText2 = new AvenirText(this.owner.activity);
                                    avenirText2.setFontPath("grbk");
                                    avenirText2.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.5f));
                                    avenirText2.setMaxLines(1);
                                    avenirText2.setPadding(this.owner.verticalPadding, this.owner.horizontalPadding, this.owner.verticalPadding, this.owner.horizontalPadding);
                                    avenirText2.setGravity(Gravity.CENTER);
                                    avenirText2.setText(jSONObject.getJSONArray(labels[rowIndex]).getString(column));
                                    if ("Large".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                        avenirText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                                    } else if ("Small".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                        avenirText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                                    } else if ("Regular".equalsIgnoreCase(this.owner.preferences.getString("font_size_type", "Regular"))) {
                                        avenirText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                                    }
                                    // With seven labels, rows 5 and 6 (the last two) get bold
                                    // value cells. Style 1 is Typeface.BOLD.
                                    if (rowIndex + 2 == labels.length) {
                                        avenirText2.setTypeface(null, 1);
                                    }
                                    if (rowIndex + 1 == labels.length) {
                                        avenirText2.setTypeface(null, 1);
                                    }
                                    tableRow.addView(avenirText2);
                                }
                                if (rowIndex + 2 == labels.length) {
                                    tableRow.setBackground(drawable2);
                                }
                                // The index is advanced before the check, so equality with
                                // labels.length marks the row just built as the last one: after
                                // row 6, rowIndex becomes 7.
                                rowIndex++;
                                if (rowIndex == labels.length) {
                                    tableRow.setBackground(drawable3);
                                }
                                this.owner.table.addView(tableRow);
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
                        // The positive button goes through DialogButtonListener kind 0, which
                        // finishes the host activity. The negative button uses
                        // CancelDialogListener kind 0, which only cancels the dialog.
                        builder.setPositiveButton(this.owner.activity.getResources().getString(2132017835), new DialogButtonListener(this.owner, 0));
                        builder.setNegativeButton(this.owner.activity.getResources().getString(2132018720), new CancelDialogListener(0));
                        Dialog create = builder.create();
                        // Showing is skipped when the fragment is detached or its activity is
                        // finishing.
                        if (this.owner.activity != null && !this.owner.isDetached() && !this.owner.activity.isFinishing()) {
                            create.show();
                        }
                    }
                }
                return;
            default:
                // The value must be a non-null Boolean. True means loaded, so the progress bar is
                // hidden and the content shown; false does the reverse.
                if (((Boolean) obj).booleanValue()) {
                    this.owner.progressBar.setVisibility(View.GONE);
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.owner.progressBar.setVisibility(View.VISIBLE);
                    this.owner.contentLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
