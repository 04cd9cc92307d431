/*
 * Shows a table screen. onAttach keeps the host activity, and onCreateView inflates a layout and
 * wraps its container, progress bar and table in a TableScrollBinding. onViewCreated then gets the
 * activity-scoped PlanetViewModel and the default preferences, starts a planet-details fetch and
 * attaches two LagnaTableObserver instances. createCell builds one styled text cell for a table
 * row.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import app.astro.util.PlanetViewModel;
import app.binding.TableScrollBinding;

/**
 * Table screen fed by PlanetViewModel. The context stored in onAttach is used for views and
 * preferences.
 */
public class HouseTableFragment extends BaseAstroFragment {
    /**
     * Set only when the attach context is an Activity; the ViewModel lookup, the preferences and
     * createCell all use it.
     */
    public Activity activity;
    public TableScrollBinding binding;
    public SharedPreferences preferences;
    /**
     * Scoped to the activity, so every fragment of that activity asking for PlanetViewModel shares
     * this instance, PlanetTableFragment included.
     */
    public PlanetViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624611, container, false);
        // i is set to each ID just before its lookup, so a failed lookup leaves that ID in i for
        // the message.
        int i = 2131428023;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428023);
        if (linearLayout != null) {
            i = 2131428837;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
            if (progressBar != null) {
                i = 2131429899;
                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131429899);
                if (tableLayout != null) {
                    // The last constructor argument is 0 here, while PlanetTableFragment passes 1.
                    this.binding = new TableScrollBinding((NestedScrollView) view, linearLayout, progressBar, tableLayout, 0);
                    return view;
                }
            }
        }
        // Reached when any of the three lookups returns null; getResourceName turns the ID in i
        // into its resource name.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(PlanetViewModel.class);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // The fetch starts before the observers attach; LiveData hands its latest value to an
        // observer once it becomes active, so an early result still arrives.
        this.viewModel.fetchPlanetDetails();
        // Both observers follow the fragment view's lifecycle.
        this.viewModel.data.observe(getViewLifecycleOwner(), new LagnaTableObserver(this, 0));
        this.viewModel.loading.observe(getViewLifecycleOwner(), new LagnaTableObserver(this, 1));
    }

    /**
     * Builds one text view for a TableRow. column is the TableRow.LayoutParams column index, the
     * four paddings are in pixels, and fontSize is in sp, so 14 renders as 14 scaled pixels.
     */
    public final AvenirText createCell(int column, String text, String fontPath, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int fontSize) {
        AvenirText avenirText = new AvenirText(this.activity);
        avenirText.setLayoutParams(new TableRow.LayoutParams(column));
        avenirText.setFontPath(fontPath);
        avenirText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        avenirText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        avenirText.setText(text);
        return avenirText;
    }
}
