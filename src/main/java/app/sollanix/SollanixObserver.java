/*
 * Applies SollanixViewModel updates to SollanixFragment. A successful result is JSON:
 * sollanix_points holds one object per sign, aries to pisces, with per-planet values and a total,
 * and the sign_id under sollanix_varga is stored in the fragment's tab field. The totals go into
 * the fragment's totals array, rotated to begin at that sign, and feed a new SollanixChartView in
 * headerView. The full values fill a twelve-row table in detailView. An error result, or JSON that
 * fails to parse, brings up a dialog wired to SollanixDialogClickListener. The loading flag drives
 * two progress bars and the progress dialog together.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

import com.sellara.calrolix.utils.SollanixChartView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 0 expects an ApiResult, which may be null, and any other mode expects a Boolean. The casts
 * in onChanged throw ClassCastException if an instance is registered on the other stream.
 */
public final class SollanixObserver implements Observer {
    public final int mode;
    public final SollanixFragment fragment;

    public SollanixObserver(SollanixFragment sollanixFragment, int mode) {
        this.mode = mode;
        this.fragment = sollanixFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ApiResult result = (ApiResult) obj;
                // A null result changes nothing, so the previous chart and table stay on screen.
                if (result != null) {
                    Throwable error = result.error;
                    SollanixFragment sollanixFragment = this.fragment;
                    if (error == null) {
                        String response = result.data;
                        // The fragment's twelve-slot array is reused for every result and fully
                        // overwritten by the two loops below.
                        int[] totals = sollanixFragment.totals;
                        ((TableLayout) sollanixFragment.binding.detailView).removeAllViews();
                        // The old rows were removed just above, so repeated results rebuild the
                        // table rather than append to it. This drawable is shared as every row's
                        // background.
                        Drawable rowBackground = ContextCompat.getDrawable(sollanixFragment.activity, 2131230971);
                        ContextCompat.getDrawable(sollanixFragment.activity, 2131230973);
                        // Cells get 12dp of vertical and 2dp of horizontal padding, truncated to
                        // whole pixels by the int casts. For example, if dpToPx returned 5.5 for
                        // 2dp, the padding would be 5.
                        int verticalPadding = (int) CalrolixAppHelper.dpToPx(12.0F, sollanixFragment.activity);
                        float horizontalPaddingPx = CalrolixAppHelper.dpToPx(2.0F, sollanixFragment.activity);
                        try {
                            int horizontalPadding = (int) horizontalPaddingPx;
                            // The text is parsed twice, once for each top-level object. A missing
                            // key or malformed text throws JSONException, which the catch below
                            // logs before offering the retry dialog, so rendering stops at that step.
                            JSONObject points = new JSONObject(response).getJSONObject("sollanix_points");
                            // tab keeps this sign_id after the call, so the fragment holds the
                            // sign of the last parsed result.
                            sollanixFragment.tab = new JSONObject(response).getJSONObject("sollanix_varga").getInt("sign_id");
                            // Localized sign names in signKeys order, lowercased before being
                            // shortened for display.
                            String[] signLabels = {sollanixFragment.activity.getString(2132017290).toLowerCase(),
                                    sollanixFragment.activity.getString(2132019394).toLowerCase(),
                                    sollanixFragment.activity.getString(2132017797).toLowerCase(),
                                    sollanixFragment.activity.getString(2132017419).toLowerCase(),
                                    sollanixFragment.activity.getString(2132017999).toLowerCase(),
                                    sollanixFragment.activity.getString(2132019567).toLowerCase(),
                                    sollanixFragment.activity.getString(2132018000).toLowerCase(),
                                    sollanixFragment.activity.getString(2132018774).toLowerCase(),
                                    sollanixFragment.activity.getString(2132018756).toLowerCase(),
                                    sollanixFragment.activity.getString(2132017421).toLowerCase(),
                                    sollanixFragment.activity.getString(2132017286).toLowerCase(),
                                    sollanixFragment.activity.getString(2132018445).toLowerCase()};
                            String[] signKeys = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
                                    "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
                            ((TableLayout) sollanixFragment.binding.auxiliaryView).removeAllViews();
                            // Totals are ordered starting from the chart's sign, wrapping around the zodiac
                            int signIndex = sollanixFragment.tab - 1;
                            int position = 0;
                            for (; signIndex < 12; signIndex++) {
                                totals[position] = Integer.parseInt(points.getJSONObject(signKeys[signIndex]).getString("total"));
                                position++;
                            }
                            for (int k = 0; k < sollanixFragment.tab - 1; k++) {
                                totals[position] = Integer.parseInt(points.getJSONObject(signKeys[k]).getString("total"));
                                position++;
                            }
                            ((FrameLayout) sollanixFragment.binding.headerView).removeAllViews();
                            // The chart receives the sign, the rotated totals and SOLLANIX as its
                            // mode string. Its height equals the display width, so a 1080px-wide
                            // display gives a 1080px-tall chart.
                            View chartView = new SollanixChartView(sollanixFragment.activity, sollanixFragment.tab, totals, "SOLLANIX");
                            chartView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sollanixFragment.display.getWidth()));
                            ((FrameLayout) sollanixFragment.binding.headerView).addView(chartView);
                            int textSize;
                            // Text size in sp comes from the font_size_type preference, read again
                            // for each comparison with Regular as the default. Large gives 16.
                            if ("Large".equalsIgnoreCase(sollanixFragment.sharedPref.getString("font_size_type", "Regular"))) {
                                textSize = 16;
                            } else if ("Small".equalsIgnoreCase(sollanixFragment.sharedPref.getString("font_size_type", "Regular"))
                                    || "Regular".equalsIgnoreCase(sollanixFragment.sharedPref.getString("font_size_type", "Regular"))) {
                                textSize = 12;
                            } else {
                                textSize = 14;
                            }
                            // Every cell has zero width and takes its share by weight. The label
                            // has 0.7 and each of the nine value cells has 0.5, for 5.2 in all.
                            // That gives the label about 13 percent of the row and each value
                            // about 10 percent.
                            TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7F);
                            TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5F);
                            int labelIndex = 0;
                            // Rows follow signKeys in fixed zodiac order, unlike the rotated
                            // totals array, and labelIndex always equals row.
                            for (int row = 0; row < 12; row++) {
                                String signKey = signKeys[row];
                                ((LinearLayout) sollanixFragment.binding.containerView).setVisibility(View.VISIBLE);
                                JSONObject signPoints = points.getJSONObject(signKey);
                                TableRow tableRow = new TableRow(sollanixFragment.activity);
                                tableRow.setBackground(rowBackground);
                                String label;
                                // When pref_language is hi, the full label is kept. Other
                                // languages get a capitalized three-letter form, so a label
                                // "abcdef" shows as "Abc". A label under three characters throws
                                // StringIndexOutOfBoundsException.
                                if (sollanixFragment.sharedPref.getString("pref_language", "en").equalsIgnoreCase("hi")) {
                                    label = signLabels[labelIndex];
                                } else {
                                    label = signLabels[labelIndex].substring(0, 1).toUpperCase() + signLabels[labelIndex].substring(1, 3).toLowerCase();
                                }
                                ViewGroup group = tableRow;
                                // Columns run: label, the seven planets from sun to saturn,
                                // ascendant, and finally the total in bold. Each value is shown as
                                // its JSON string.
                                group.addView(sollanixFragment.createCell(label, labelParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("sun"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("moon"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("mars"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("mercury"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("jupiter"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("venus"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("saturn"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("ascendant"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(sollanixFragment.createCell(signPoints.getString("total"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, true));
                                ((TableLayout) sollanixFragment.binding.detailView).addView(group, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                labelIndex++;
                            }
                        } catch (JSONException e) {
                            // A parse failure offers the same dialog as an error result. The table
                            // stays empty because it was cleared before parsing.
                            e.printStackTrace();
                            AlertDialog.Builder retryBuilder = new AlertDialog.Builder(sollanixFragment.activity);
                            retryBuilder.setMessage(sollanixFragment.activity.getResources().getString(2132017651));
                            retryBuilder.setCancelable(true);
                            // The positive button finishes the activity through listener mode 0.
                            // The negative button fetches the fragment's current planet key again
                            // through mode 1.
                            retryBuilder.setPositiveButton(sollanixFragment.activity.getResources().getString(2132017835), new SollanixDialogClickListener(sollanixFragment, 0));
                            retryBuilder.setNegativeButton(sollanixFragment.activity.getResources().getString(2132018720), new SollanixDialogClickListener(sollanixFragment, 1));
                            Dialog retryDialog = retryBuilder.create();
                            // The dialog is built either way but shown only while the fragment has
                            // an activity and is attached.
                            if (sollanixFragment.activity != null && !sollanixFragment.isDetached()) {
                                retryDialog.show();
                            }
                        }
                        break;
                    } else {
                        // An error result gets a dialog with the same message and buttons as the
                        // parse-failure path, shown under the same condition.
                        AlertDialog.Builder builder = new AlertDialog.Builder(sollanixFragment.activity);
                        builder.setMessage(sollanixFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(sollanixFragment.activity.getResources().getString(2132017835), new SollanixDialogClickListener(sollanixFragment, 0));
                        builder.setNegativeButton(sollanixFragment.activity.getResources().getString(2132018720), new SollanixDialogClickListener(sollanixFragment, 1));
                        Dialog dialogCreate = builder.create();
                        if (sollanixFragment.activity != null && !sollanixFragment.isDetached()) {
                            dialogCreate.show();
                            break;
                        }
                    }
                }
                break;
            default:
                // Unboxing a null flag throws NullPointerException. A true flag hides both
                // progress bars and dismisses the progress dialog; a false flag shows all three.
                boolean isLoaded = (Boolean) obj;
                SollanixFragment sollanixFragment2 = this.fragment;
                if (isLoaded) {
                    ((ProgressBar) sollanixFragment2.binding.secondaryView).setVisibility(View.GONE);
                    ((ProgressBar) sollanixFragment2.binding.statusView).setVisibility(View.GONE);
                    sollanixFragment2.progressDialog.dismiss();
                    break;
                } else {
                    ((ProgressBar) sollanixFragment2.binding.secondaryView).setVisibility(View.VISIBLE);
                    ((ProgressBar) sollanixFragment2.binding.statusView).setVisibility(View.VISIBLE);
                    sollanixFragment2.progressDialog.show();
                    break;
                }
        }
    }
}
