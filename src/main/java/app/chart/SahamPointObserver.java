/*
 * Turns view-model emissions into UI for SahamPointFragment. In mode 0, the data string of a
 * successful result is parsed as a JSON array and rebuilt into one three-column TableRow per
 * element: id, name, and the degree split into degrees, minutes and seconds, sized by the
 * font_size_type preference. An error result shows a no-internet alert instead. In the other mode,
 * a Boolean swaps the progress bar and the content layout. All views, the padding, the preferences
 * and the activity are read from the owning fragment's fields, which onViewCreated sets before
 * registering the observers.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;

/**
 * One observer class serves two streams, chosen by mode. Mode 0 takes an ApiResult whose body is
 * a JSON array of saham points and builds the table. Any other mode takes a non-null Boolean load
 * flag.
 */
public final class SahamPointObserver implements Observer {

    public final int mode;
    public final SahamPointFragment owner;


    public SahamPointObserver(SahamPointFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object user) {
        switch (mode) {
            case 0: {
                ApiResult user2 = (ApiResult) user;
                String number;
                // A null result does nothing, leaving whatever rows the table already holds.
                if (user2 != null) {
                    SahamPointFragment fragment = owner;
                    if (user2.error == null) {
                        number = (String) user2.data;
                        try {
                            // Clearing first makes each emission replace the table instead of
                            // appending to it. If parsing throws partway through, the rows added
                            // so far stay and the rest are missing.
                            fragment.sahamTable.removeAllViews();

                            JSONArray mainDeptJsonObject = new JSONArray(number);

                            for (int i = 0; i < mainDeptJsonObject.length(); ++i) {

                                JSONObject jsonProgressEmp = mainDeptJsonObject.getJSONObject(i);
                                TableRow tr = new TableRow(fragment.activity);
                                tr.setPadding(fragment.padding, fragment.padding, fragment.padding, fragment.padding);

                                // Odd indexes get a light grey background, so rows 1, 3 and 5
                                // alternate with the default background of rows 0, 2 and 4.
                                if (i % 2 == 1) {
                                    tr.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                }

                                String sahamId = jsonProgressEmp.getString("saham_id");
                                String sahamName = jsonProgressEmp.getString("saham_name");
                                double degree = jsonProgressEmp.getDouble("saham_degree");

                                AvenirText t1 = new AvenirText(fragment.activity);
                                AvenirText t2 = new AvenirText(fragment.activity);
                                AvenirText t3 = new AvenirText(fragment.activity);

                                // Width 0 with weight 1 splits the row into three equal columns,
                                // and the same params object is set on all three cells.
                                TableRow.LayoutParams param = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);

                                t1.setFontPath("grbk");
                                t1.setLayoutParams(param);
                                t2.setFontPath("grbk");
                                t2.setLayoutParams(param);
                                t3.setFontPath("grbk");
                                t3.setLayoutParams(param);

                                // The comparison ignores case. Large gives 16 sp and Small gives
                                // 12 sp. Regular, which is also the fallback when the key is
                                // absent, gives 14 sp. Any other stored value leaves the
                                // AvenirText default size.
                                if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                    t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    t3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                    t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    t3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                    t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    t3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                }

                                t1.setText(sahamId);
                                t2.setText(sahamName);

                                // Each step truncates rather than rounds. For 123.765625: the
                                // degrees are 123; 0.765625 × 60 = 45.9375, so the minutes are 45;
                                // 0.9375 × 60 = 56.25, so the seconds are 56. The text shown is
                                // 123°45′56″.
                                int degreesInt = Double.valueOf(degree).intValue();
                                double minutes = (degree - ((double) degreesInt)) * 60;
                                int minutesInt = (int) minutes;
                                double seconds = (minutes - ((double) minutesInt)) * 60;
                                t3.setText(degreesInt + "°" + minutesInt + "′" + (int) seconds + "″");

                                tr.addView(t1);
                                tr.addView(t2);
                                tr.addView(t3);

                                // add the row to the table layout
                                fragment.sahamTable.addView(tr, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any error value leads to the same no-internet message. Both button
                        // listeners are built with mode 1, and the ok listener also receives this
                        // fragment.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.activity);
                        alertDialog.setMessage(fragment.activity.getResources().getString(R.string.app_no_internet));
                        alertDialog.setCancelable(true);
                        alertDialog.setPositiveButton(fragment.activity.getResources().getString(R.string.str_ok), new DialogButtonListener(fragment, 1));
                        alertDialog.setNegativeButton(fragment.activity.getResources().getString(R.string.str_cancel), new app.chart.CancelDialogListener(1));

                        Dialog y = alertDialog.create();
                        // The dialog is shown only while the fragment is attached and the host is
                        // neither finishing nor destroyed. Showing it on a dead window would throw
                        // WindowManager.BadTokenException.
                        if (fragment.activity != null && !fragment.isDetached() && !fragment.activity.isFinishing() && !fragment.activity.isDestroyed()) {
                            y.show();
                        }

                    }

                }

                break;
            }
            default: {
                SahamPointFragment sahamPointFragment = owner;
                // Unboxing requires a non-null value. True hides the progress bar and shows the
                // content; false does the reverse, and GONE also removes the hidden view from
                // layout.
                if ((Boolean) user) {
                    sahamPointFragment.progressBar.setVisibility(View.GONE);
                    sahamPointFragment.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    sahamPointFragment.progressBar.setVisibility(View.VISIBLE);
                    sahamPointFragment.contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
