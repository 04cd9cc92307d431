/*
 * Reacts to the Jaimini view model. Kind 0 takes an ApiResult and either fills the lagna texts and
 * a seven-row karaka table or offers a retry dialog. Any other kind takes a Boolean and swaps
 * between the content and the progress bar. Rows are built with JaiminiFragment.createCell, styled
 * from the fragment's preferences and added to the binding's root table. The karakas keys and the
 * karakaNames labels are parallel arrays, so index i of one must match index i of the other.
 */
package app.sollanix;

import com.sellara.calrolix.R;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.lifecycle.Observer;

import app.api.ApiResult;
import app.bitmap.CalrolixAppHelper;

import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;
import org.json.JSONObject;

public final class JaiminiObserver implements Observer {
    public final int kind;
    public final JaiminiFragment fragment;

    public JaiminiObserver(JaiminiFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0 :
                ApiResult data = (ApiResult) value;
                // A null result does nothing.
                if (data != null) {
                    Throwable err = data.error;
                    AlertDialog.Builder dialogBuilder;
                    if (err == null) {
                        String response = data.data;
                        // The JSON keys under jaimini_karaka; the order in which they are read
                        // gives the table's row order.
                        String[] karakas = {"atma_karaka",
                                "amatya_karaka",
                                "bhatri_karaka",
                                "matri_karaka",
                                "putra_karaka",
                                "gnati_karaka",
                                "dara_karaka"
                        };
                        // One display label for each key above, at the same index; reordering one
                        // array without the other mislabels the rows.
                        String[] karakaNames = {fragment.activity.getResources().getString(R.string.athma_karaka),
                                fragment.activity.getResources().getString(R.string.amatya_karaka),
                                fragment.activity.getResources().getString(R.string.bhatri_karaka),
                                fragment.activity.getResources().getString(R.string.matri_karaka),
                                fragment.activity.getResources().getString(R.string.putra_karaka),
                                fragment.activity.getResources().getString(R.string.gzati_karaka),
                                fragment.activity.getResources().getString(R.string.dara_karaka)};
                        TableLayout tableLayout = (TableLayout) fragment.binding.root;
                        // The table is cleared before parsing. A response that fails to parse
                        // leaves the table empty, and one that fails partway leaves only the rows
                        // built so far.
                        tableLayout.removeAllViews();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String janmaLagna = jsonObject.getString("janma_lagna");
                            String padaLagna = jsonObject.getString("pad_lagna");
                            String upPadaLagna = jsonObject.getString("up_pad_lagna");
                            String kakamshaLagna = jsonObject.getString("kakamsha_lagna");
                            // All four lagna strings are read before any is shown, so a missing
                            // key leaves every lagna text unchanged.
                            fragment.lagnaText.setText(janmaLagna);
                            AvenirText tvPadaLagna = (AvenirText) fragment.binding.titleText;
                            tvPadaLagna.setText(padaLagna);
                            AvenirText tvUpLagna = (AvenirText) fragment.binding.secondaryButton;
                            tvUpLagna.setText(upPadaLagna);
                            AvenirText tvKakaLagna = (AvenirText) fragment.binding.imageView;
                            tvKakaLagna.setText(kakamshaLagna);
                            JSONObject variant = jsonObject.getJSONObject("jaimini_karaka");
                            // The cell padding comes from 7.0 through CalrolixAppHelper.dpToPx,
                            // cast to int, and is used for every row and for most cell sides.
                            int padding = (int) CalrolixAppHelper.dpToPx(7.0F, fragment.activity);
                            int textSize = 14;
                            // Large gives 16 and Small gives 12; Regular, a missing setting or any
                            // other value keeps 14. The comparison ignores case.
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                textSize = 16;
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                textSize = 12;
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                textSize = 14;
                            }
                            // Builds exactly seven rows, one for each karaka. A missing karaka or
                            // field throws JSONException and ends the loop, and rows already added
                            // stay.
                            for (int i = 0; i < 7; i++) {
                                JSONObject karakaObject = variant.getJSONObject(karakas[i]);
                                TableRow row = new TableRow(fragment.activity);
                                TableLayout.LayoutParams lp = new
                                        TableLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                row.setLayoutParams(lp);
                                row.setPadding(padding, padding, padding, padding);
                                // Rows at odd i, which are the second, fourth and sixth rows, get
                                // a shaded background; the others keep the default.
                                if (i % 2 != 0) {
                                    row.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                }
                                // Column 0 holds the label with no left padding; columns 1 to 3
                                // hold the planet, sign and degree, with padding on all sides.
                                row.addView(fragment.createCell(0, karakaNames[i], "grb", 0, padding, padding, padding, textSize));
                                row.addView(fragment.createCell(1, karakaObject.getString("planet_name"), "grbk", padding, padding, padding, padding, textSize));
                                row.addView(fragment.createCell(2, karakaObject.getString("sign"), "grbk", padding, padding, padding, padding, textSize));
                                // Reduce the full degree to the degree within its sign
                                double degrees = karakaObject.getDouble("full_degree");
                                // Brings the value into [0, 30): 75.5 becomes 15.5, an exact 60
                                // becomes 0, and -5 becomes 25.
                                while (degrees >= 30) {
                                    degrees -= 30;
                                }
                                while (degrees < 0) {
                                    degrees += 30;
                                }
                                // Column 3 shows the degree within the sign; a full_degree of 200,
                                // for example, reaches here as 20 after six subtractions.
                                row.addView(fragment.createCell(3, CalrolixAppHelper.formatDegrees(degrees), "grbk", padding, padding, padding, padding, textSize));
                                tableLayout.addView(row);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On an error result, the dialog offers Retry, which is
                        // JaiminiDialogListener kind 1 and fetches again, and Cancel, which is
                        // kind 0 and finishes the activity. It is shown only while an activity is
                        // held and the fragment is not detached.
                        dialogBuilder = new AlertDialog.Builder(fragment.activity);
                        dialogBuilder.setMessage(fragment.activity.getResources().getString(R.string.string_01f3));
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setPositiveButton(fragment.activity.getResources().getString(R.string.retry), new JaiminiDialogListener(fragment, 1));
                        dialogBuilder.setNegativeButton(fragment.activity.getResources().getString(R.string.cancel), new JaiminiDialogListener(fragment, 0));
                        AlertDialog alertDialog = dialogBuilder.create();
                        if (fragment.activity != null && !fragment.isDetached()) {
                            alertDialog.show();
                        }
                    }
                }            return;
            default:
                boolean loaded = (Boolean) value;
                // A true value shows the content container and hides the progress bar; false
                // reverses both.
                if (loaded) {
                    ((LinearLayout) fragment.binding.iconView).setVisibility(View.VISIBLE);
                    ((ProgressBar) fragment.binding.valueText).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) fragment.binding.iconView).setVisibility(View.GONE);
                    ((ProgressBar) fragment.binding.valueText).setVisibility(View.VISIBLE);
                }
        }
    }
}
