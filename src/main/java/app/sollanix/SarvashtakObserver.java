/*
 * Turns view model updates into the sarvashtak chart and points table inside
 * FriendshipPagerFragment. A successful result is JSON with two parts. Under sollanix_points there
 * is one object per sign, aries to pisces, holding per-planet values and a total. Under
 * sollanix_varga there is a sign_id, which is stored on the fragment. The totals go into the
 * fragment's signValues array, rotated to begin at that sign, and feed a new SollanixChartView.
 * The table lists all twelve signs in fixed zodiac order. An error result brings up a dialog whose
 * two buttons go to SarvashtakDialogClickListener.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Same two-mode contract as the sollanix observer, but bound to FriendshipPagerFragment. Mode 0
 * takes the API result and every other mode takes the loading flag.
 */
public final class SarvashtakObserver implements Observer {
    public final int mode;
    public final FriendshipPagerFragment fragment;

    public SarvashtakObserver(FriendshipPagerFragment friendshipPagerFragment, int mode) {
        this.mode = mode;
        this.fragment = friendshipPagerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ApiResult result = (ApiResult) obj;
                // A null result changes nothing, so whatever chart and table were drawn before
                // stay on screen.
                if (result != null) {
                    Throwable error = result.error;
                    FriendshipPagerFragment friendshipPagerFragment = this.fragment;
                    if (error == null) {
                        String response = result.data;
                        // signValues belongs to the fragment and is overwritten in place by the
                        // loops below, which write twelve slots. It must therefore hold at least
                        // twelve.
                        int[] signValues = friendshipPagerFragment.signValues;
                        ((TableLayout) friendshipPagerFragment.binding.secondaryButton).removeAllViews();
                        // The table rows were removed just above, so a repeated result rebuilds
                        // the table rather than appending to it. This drawable is shared as the
                        // background of every row built below.
                        Drawable rowBackground = ContextCompat.getDrawable(friendshipPagerFragment.activity, 2131230971);
                        ContextCompat.getDrawable(friendshipPagerFragment.activity, 2131230973);
                        // Cells get 12dp of vertical and 2dp of horizontal padding, truncated to
                        // whole pixels by the int casts. For example, if dpToPx returned 5.5 for
                        // 2dp, the padding would be 5.
                        int verticalPadding = (int) CalrolixAppHelper.dpToPx(12.0F, friendshipPagerFragment.activity);
                        float horizontalPaddingPx = CalrolixAppHelper.dpToPx(2.0F, friendshipPagerFragment.activity);
                        try {
                            int horizontalPadding = (int) horizontalPaddingPx;
                            // The response text is parsed once for each top-level object. A
                            // missing key or malformed text throws JSONException, which is only
                            // logged below, and no dialog is shown. The table, already cleared,
                            // then stays empty.
                            JSONObject points = new JSONObject(response).getJSONObject("sollanix_points");
                            friendshipPagerFragment.signId = new JSONObject(response).getJSONObject("sollanix_varga").getInt("sign_id");
                            // Twelve localized sign names, lowercased. Entry i is the row label
                            // for signKeys[i].
                            String[] signLabels = {friendshipPagerFragment.activity.getString(2132017290).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132019394).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132017797).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132017419).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132017999).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132019567).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132018000).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132018774).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132018756).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132017421).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132017286).toLowerCase(),
                                    friendshipPagerFragment.activity.getString(2132018445).toLowerCase()};
                            String[] signKeys = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
                                    "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
                            // Totals are ordered starting from the chart's sign, wrapping around the zodiac
                            int signIndex = friendshipPagerFragment.signId - 1;
                            int position = 0;
                            for (; signIndex < 12; signIndex++) {
                                signValues[position] = Integer.parseInt(points.getJSONObject(signKeys[signIndex]).getString("total"));
                                position++;
                            }
                            for (int k = 0; k < friendshipPagerFragment.signId - 1; k++) {
                                signValues[position] = Integer.parseInt(points.getJSONObject(signKeys[k]).getString("total"));
                                position++;
                            }
                            ((FrameLayout) friendshipPagerFragment.binding.root).removeAllViews();
                            Display defaultDisplay = friendshipPagerFragment.activity.getWindowManager().getDefaultDisplay();
                            // The chart receives the sign, the rotated totals and SARVASHTAK as
                            // its mode string. Its height is set to the display width, so a
                            // 1080px-wide display gives a 1080px-tall chart.
                            View chartView = new SollanixChartView(friendshipPagerFragment.activity, friendshipPagerFragment.signId, signValues, "SARVASHTAK");
                            chartView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultDisplay.getWidth()));
                            ((FrameLayout) friendshipPagerFragment.binding.root).addView(chartView);
                            int textSize;
                            // Text size in sp follows the font_size_type preference, read again
                            // for each comparison with Regular as the default. Large gives 16,
                            // Small gives 12, and any other value gives 14.
                            if ("Large".equalsIgnoreCase(friendshipPagerFragment.sharedPref.getString("font_size_type", "Regular"))) {
                                textSize = 16;
                            } else if ("Small".equalsIgnoreCase(friendshipPagerFragment.sharedPref.getString("font_size_type", "Regular"))) {
                                textSize = 12;
                            } else {
                                "Regular".equalsIgnoreCase(friendshipPagerFragment.sharedPref.getString("font_size_type", "Regular"));
                                textSize = 14;
                            }
                            // Every cell has zero width and takes its share of the row by weight.
                            // The label has 0.7 and each of the nine value cells has 0.5, for 5.2
                            // in all. That gives the label about 13 percent of the row and each
                            // value about 10 percent.
                            TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7F);
                            TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5F);
                            int labelIndex = 0;
                            // Rows follow signKeys in fixed zodiac order, not the rotated order of
                            // signValues, and labelIndex always equals row.
                            for (int row = 0; row < 12; row++) {
                                JSONObject signPoints = points.getJSONObject(signKeys[row]);
                                TableRow tableRow = new TableRow(friendshipPagerFragment.activity);
                                tableRow.setBackground(rowBackground);
                                // When pref_language is hi, the full label is kept. Any other
                                // language gets a capitalized three-letter form, so a label
                                // "abcdef" shows as "Abc". A label shorter than three characters
                                // throws StringIndexOutOfBoundsException.
                                String label = friendshipPagerFragment.sharedPref.getString("pref_language", "en").equalsIgnoreCase("hi") ? signLabels[labelIndex]
                                        : signLabels[labelIndex].substring(0, 1).toUpperCase()
                                        + signLabels[labelIndex].substring(1, 3).toLowerCase();
                                ViewGroup group = tableRow;
                                // Columns run: label, the seven planets from sun to saturn,
                                // ascendant, and finally the total in bold. Each value is shown as
                                // its JSON string.
                                group.addView(friendshipPagerFragment.createCell(label, labelParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("sun"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("moon"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("mars"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("mercury"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("jupiter"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("venus"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("saturn"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("ascendant"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, false));
                                group.addView(friendshipPagerFragment.createCell(signPoints.getString("total"), valueParams, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, textSize, true));
                                ((TableLayout) friendshipPagerFragment.binding.secondaryButton).addView(group, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                labelIndex++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    } else {
                        // Without an activity no dialog can be built, so an error result is
                        // dropped.
                        if (friendshipPagerFragment.activity == null) {
                            break;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(friendshipPagerFragment.activity);
                        builder.setMessage(friendshipPagerFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        // The positive button uses listener mode 0, which finishes the activity.
                        // The negative button uses mode 1, which calls loadData again.
                        builder.setPositiveButton(friendshipPagerFragment.activity.getResources().getString(2132017835), new SarvashtakDialogClickListener(friendshipPagerFragment, 0));
                        builder.setNegativeButton(friendshipPagerFragment.activity.getResources().getString(2132018720), new SarvashtakDialogClickListener(friendshipPagerFragment, 1));
                        Dialog dialogCreate = builder.create();
                        // The dialog is shown only while the fragment has an activity and is
                        // attached; otherwise it is built and discarded.
                        if (friendshipPagerFragment.activity != null && !friendshipPagerFragment.isDetached()) {
                            dialogCreate.show();
                            break;
                        }
                    }
                }
                break;
            default:
                // Unboxing a null flag throws NullPointerException. A true flag hides the progress
                // bar and a false flag shows it.
                boolean isLoaded = (Boolean) obj;
                FriendshipPagerFragment friendshipPagerFragment2 = this.fragment;
                if (isLoaded) {
                    ((ProgressBar) friendshipPagerFragment2.binding.imageView).setVisibility(View.GONE);
                    break;
                } else {
                    ((ProgressBar) friendshipPagerFragment2.binding.imageView).setVisibility(View.VISIBLE);
                    break;
                }
        }
    }
}
