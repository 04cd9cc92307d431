/*
 * Shows three planet relationship tables. onCreateView checks that a progress bar and three
 * TableLayouts exist and wraps them in a ToolbarListBinding. onViewCreated picks a text size from
 * preferences, starts the fetch on an activity-scoped PanchdhaViewModel and registers two
 * FriendshipDataObserver instances, one for the result and one for the loading flag. The result
 * observer calls fillTable once per table, and fillTable builds each cell through createText,
 * colored by colorForRelation. The activity stored in onAttach backs the view model, the
 * preferences and every view this class creates.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import app.binding.ToolbarListBinding;
import app.astro.util.PanchdhaViewModel;
import app.bitmap.CalrolixAppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendshipTableFragment extends BaseAstroFragment {

    public PanchdhaViewModel viewModel;
    public ToolbarListBinding binding;
    /**
     * Default of 14 sp, used by createText unless onViewCreated replaces it.
     */
    public int textSize = 14;
    public SharedPreferences preferences;
    public Activity activity;

    /**
     * Matching ignores case and accepts each English relation word or its paired Hindi form.
     * Anything else, such as the "black" passed for heading cells, falls through to the dark grey
     * default.
     */
    public static int colorForRelation(String value) {
        if (value.equalsIgnoreCase("friend") || value.equalsIgnoreCase("मित्र")) {
            return Color.parseColor("#4CAF50");
        }
        if (value.equalsIgnoreCase("enemy") || value.equalsIgnoreCase("शत्रु")) {
            return Color.parseColor("#c62828");
        }
        if (value.equalsIgnoreCase("neutral") || value.equalsIgnoreCase("सम")) {
            return Color.parseColor("#1565C0");
        }
        if (value.equalsIgnoreCase("bitter") || value.equalsIgnoreCase("अतिशत्रु")) {
            return Color.parseColor("#941e1e");
        }
        if (value.equalsIgnoreCase("intimate")
                || value.equalsIgnoreCase("अतिमित्र")) {
            return Color.parseColor("#367c39");
        }
        return Color.parseColor("#2d2d2d");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131624569, container, false);
        // id tracks the lookup about to run, so the exception below names the first missing view.
        int id = 2131428837;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
        if (progressBar != null) {
            id = 2131429071;
            TableLayout naturalTable = (TableLayout) ViewBindings.findChildViewById(view, 2131429071);
            if (naturalTable != null) {
                id = 2131429301;
                TableLayout panchadhaTable = (TableLayout) ViewBindings.findChildViewById(view, 2131429301);
                if (panchadhaTable != null) {
                    // The layout root has to be a NestedScrollView for this cast to succeed.
                    NestedScrollView root = (NestedScrollView) view;
                    id = 2131430061;
                    TableLayout temporaryTable = (TableLayout) ViewBindings.findChildViewById(view, 2131430061);
                    if (temporaryTable != null) {
                        binding = new ToolbarListBinding(root, progressBar, naturalTable, panchadhaTable,
                                temporaryTable, 8);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(PanchdhaViewModel.class);

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each of the three recognized values sets 12, and any other stored value keeps the
        // default 14; the preference is read again for every comparison.
        if ("Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            textSize = 12;
        } else if ("Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            textSize = 12;
        } else if ("Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            textSize = 12;
        }
        // Fetching starts before the observers are registered; LiveData hands its current value to
        // each observer as it becomes active.
        viewModel.fetchPanchdhaDetails();

        viewModel.result.observe(getViewLifecycleOwner(), new FriendshipDataObserver(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new FriendshipDataObserver(this, 1));
    }

    /**
     * Rebuilds one table from scratch. removeAllViews runs first, so filling the same table on a
     * later result replaces its rows instead of appending to them. The table always gets eight
     * rows. Row 0 holds an empty corner cell and the seven planet names. Rows 1 to 7 each hold a
     * planet name followed by that planet's relation values from the JSON.
     */
    public final void fillTable(JSONObject naturalFriendship, TableLayout layout) {
        layout.removeAllViews();
        int cellPadding = (int) CalrolixAppHelper.dpToPx(5.0F, activity);
        Drawable border = ContextCompat.getDrawable(activity, R.drawable.cell_shape);
        String[] headings = {activity.getResources().getString(R.string.sun), activity.getResources().getString(R.string.moon), activity.getResources().getString(R.string.mars), activity.getResources().getString(R.string.mercury), activity.getResources().getString(R.string.jupiter),
                activity.getResources().getString(R.string.venus), activity.getResources().getString(R.string.saturn)};
        // titles are the JSON keys for the rows and must stay in the same order as headings, since
        // row x reads titles[x - 1] and labels it with headings[x - 1].
        String[] titles = {"SUN", "MOON", "MARS", "MERCURY",
                "JUPITER", "VENUS", "SATURN"};

        // heading rises with x on every pass, so it is 0 only on the first row.
        int heading = 0;
        for (int x = 0; x < 8; x++) {
            TableRow row = new TableRow(activity);
            if (heading == 0) {
                row.addView(createText(cellPadding, border, "", false, "grbk", colorForRelation("black")));
                for (int i = 0; i < 7; i++) {
                    // In Hindi the full planet name is shown; otherwise only its first three
                    // characters are.
                    row.addView(createText(cellPadding, border, (preferences.getString("pref_language", "en").equalsIgnoreCase("hi") ? headings[i] : headings[i].substring(0, 3)), true, "grm", colorForRelation("black")));
                }
            } else {
                int pos = x - 1;
                row.addView(createText(cellPadding, border, headings[pos], true, "grm", colorForRelation("black")));
                // Rows 1, 3, 5 and 7 get a translucent light background, striping the table.
                if (x % 2 == 1) {
                    row.setBackgroundColor(Color.parseColor("#60f3f3f3"));
                }
                try {
                    // A missing key throws here; the catch leaves the row with only its heading
                    // cell, and it is still added below.
                    JSONArray data = naturalFriendship.getJSONArray(titles[pos]);

                    for (int i = 0; i < data.length(); i++) {
                        String value = data.getString(i);
                        String label;
                        // Hindi keeps each value except two long words that get short forms. Other
                        // languages cut every value to three characters, so "neutral" shows as
                        // "neu" and "bitter" as "bit".
                        if (preferences.getString("pref_language", "en").equalsIgnoreCase("hi")) {
                            if (value.equalsIgnoreCase("अतिमित्र")) {
                                label = "अ.मि.";
                            } else if (value.equalsIgnoreCase("अतिशत्रु")) {
                                label = "अ.श.";
                            } else {
                                label = value;
                            }
                        } else {
                            label = value.length() > 3 ? value.substring(0, 3) : value;
                        }
                        // The color comes from the full value, not the shortened label, so
                        // truncation does not change it.
                        row.addView(createText(cellPadding, border, label, false, "grbk", colorForRelation(value)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            layout.addView(row);
            heading++;
        }
    }

    public final AvenirText createText(int cellPadding, Drawable cellShape, String value, boolean heading, String font, int color) {
        AvenirText tv = new AvenirText(activity);
        tv.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        // Every cell in a table shares the one Drawable object passed in by fillTable.
        tv.setBackgroundDrawable(cellShape);
        tv.setText(value);
        tv.setFontPath(font);
        tv.setTextColor(color);
        if (heading) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Uses the field's current value, so a size chosen in onViewCreated applies to every cell
        // built afterwards.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return tv;
    }

}
