/*
 * Receives messages aimed at a chart dialog fragment and builds the table rows that list planet
 * positions inside it. handleMessage resolves the fragment from the weak reference and drops the
 * message when the fragment or its view is gone. Otherwise it posts a runnable to the activity's
 * UI thread carrying either the raw string payload or a JSON array parsed from it. buildPlanetRow
 * is static and reaches the dialog's font preference and string resources through the handler
 * passed in, turning one JSON planet object into a five-column row.
 */
package android.support.v4.media;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dasha.BackgroundTask;

import chart2.ChartDialog;

import com.sellara.calrolix.R;


import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.RequestSerializer;


/**
 * One Handler with three roles, chosen by role. Role 1 fills a ChartDialog; roles 0 (media browser)
 * and 2 (order responses) are in a_2LibraryRoles. owner always holds the dialog weakly.
 */
public final class ChartDialogHandler extends Handler {
    /**
     * Selects the branch in handleMessage; the ChartDialog constructor sets 1, and any other value
     * makes handleMessage do nothing.
     */
    public final int role;
    public final WeakReference owner;
    public Object dialog;

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.role) {
            case 1:
                WeakReference weakReference3 = this.owner;
                // Role 1 stores the fragment in dialog on every message. buildPlanetRow() casts dialog to
                // ChartDialog, so it needs at least one message handled first.
                this.dialog = (ChartDialog) weakReference3.get();
                ChartDialog fragment = (ChartDialog) weakReference3.get();
                // A cleared reference means the fragment has been garbage-collected, so the
                // message is dropped.
                if (fragment == null) {
                    return;
                }
                View view = fragment.getView();
                // getView is null before the fragment's view is created or after it is destroyed,
                // and the message is discarded then.
                if (view == null) {
                    return;
                }
                // Only what values 99 and 100 are acted on, and both expect message.obj to be a
                // String; any other what value is ignored.
                int what = message.what;
                if (what == 99) {
                    String str = (String) message.obj;
                    // Posts the raw string, with the view and fragment, to run on the activity's
                    // UI thread.
                    fragment.getActivity().runOnUiThread(new BackgroundTask(view, fragment, str));
                } else if (what == 100) {
                    String str = (String) message.obj;
                    try {
                        // Parsed before posting, so a malformed payload never reaches the UI
                        // runnable.
                        JSONArray jSONArray = new JSONArray(str);
                        // Passes this handler along with the view, the parsed array and the
                        // fragment.
                        fragment.getActivity().runOnUiThread(new RequestSerializer(this, view, jSONArray, fragment));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    /**
     * Creates a role-1 handler; the fragment is held only through the weak reference.
     */
    public ChartDialogHandler(ChartDialog chartDialog) {
        this.role = 1;
        this.owner = new WeakReference(chartDialog);
    }

    /**
     * Returns a horizontal row of five single-line, end-ellipsized text cells for one planet
     * (name, sign, degree, nakshatra and retrograde mark), styled by the dialog's font preference.
     * The row is returned even when the JSON is incomplete.
     */
    public static LinearLayout buildPlanetRow(ChartDialogHandler handler, FragmentActivity fragmentActivity, JSONObject jSONObject, boolean shaded) {
        LinearLayout linearLayout = new LinearLayout(fragmentActivity);
        // Margins and padding are raw pixel values, not dp, so the row's spacing looks smaller on
        // denser screens.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 8, 0, 4);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBaselineAligned(false);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(0, 8, 0, 8);
        // Shaded rows get a near-white grey background; others keep the default.
        if (shaded) {
            linearLayout.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }
        // Cells use zero width and share space by weight: 0.7 for the name, 1.0 each for sign,
        // degree and nakshatra, and 0.5 for the retrograde mark. Of the 4.2 total, the name gets
        // about 17%, each middle cell about 24% and the last about 12%.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        TextView textView = new TextView(fragmentActivity);
        // Font size comes from the font_size_type preference, which defaults to Regular and is
        // matched case-insensitively: Large gives 16sp, Small 12sp and Regular 14sp. Any other
        // stored value leaves the TextView's default size, and the same check repeats for each of
        // the five cells.
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        textView.setPadding(3, 3, 3, 3);
        textView.setSingleLine(true);
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        textView.setEllipsize(truncateAt);
        textView.setLayoutParams(layoutParams2);
        TextView textView2 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        textView2.setPadding(3, 3, 3, 3);
        textView2.setSingleLine(true);
        textView2.setEllipsize(truncateAt);
        textView2.setLayoutParams(layoutParams3);
        TextView textView3 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        textView3.setPadding(3, 3, 3, 3);
        textView3.setSingleLine(true);
        textView3.setEllipsize(truncateAt);
        textView3.setLayoutParams(layoutParams3);
        // TextView.setText applies this filter, so the degree text is cut to 12 characters; a
        // value like 359°59′59″ is 10 characters and fits.
        textView3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        TextView textView4 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        textView4.setPadding(3, 3, 3, 3);
        textView4.setSingleLine(true);
        textView4.setEllipsize(truncateAt);
        textView4.setLayoutParams(layoutParams3);
        TextView textView5 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.dialog).prefs.getString("font_size_type", "Regular"))) {
            textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        // Only the retrograde cell is centred.
        textView5.setGravity(Gravity.CENTER);
        textView5.setPadding(3, 3, 3, 3);
        textView5.setSingleLine(true);
        textView5.setEllipsize(truncateAt);
        textView5.setLayoutParams(layoutParams4);
        // Every field is read before any cell is filled or added, so a missing key or wrong type
        // skips every addView and leaves an empty styled row.
        try {
            String string = jSONObject.getString("name");
            String string2 = jSONObject.getString("sign");
            Double d = jSONObject.getDouble("normDegree");
            // Splits decimal degrees into whole degrees, minutes and seconds, each truncated by
            // floor. For 12.5625, degrees is 12 and 0.5625×60 = 33.75 gives 33 minutes; then
            // 0.75×60 = 45 seconds, so the text is 12°33′45″.
            int degrees = (int) Math.floor(d.doubleValue());
            double minutesFraction = (d.doubleValue() - degrees) * 60.0d;
            int minutes = (int) Math.floor(minutesFraction);
            String degreeText = "" + degrees + "°" + minutes + "′" + (int) Math.floor((minutesFraction - minutes) * 60.0d) + "″";
            String string3 = jSONObject.getString("nakshatra");
            boolean isRetro = jSONObject.getBoolean("isRetro");
            textView.setText(string);
            textView2.setText(string2);
            textView3.setText(degreeText);
            textView4.setText(string3);
            // A retrograde planet shows the localized retrograde string; otherwise the cell shows
            // a dash.
            if (isRetro) {
                textView5.setText(((ChartDialog) handler.dialog).getResources().getString(R.string.retrograde));
            } else {
                textView5.setText("-");
            }
            // Children are added in column order, matching the weights assigned above.
            linearLayout.addView(textView);
            linearLayout.addView(textView2);
            linearLayout.addView(textView3);
            linearLayout.addView(textView4);
            linearLayout.addView(textView5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return linearLayout;
    }
}
