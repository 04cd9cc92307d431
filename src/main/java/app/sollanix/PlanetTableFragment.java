/*
 * Shows the planet table. onAttach stores the activity, and onCreateView binds the layout's
 * container, progress bar and table into a TableScrollBinding. onViewCreated gets the
 * activity-scoped PlanetViewModel and the default preferences, starts a fetch and attaches two
 * PlanetTableObserver instances. The observers build rows with createCell and read the font size
 * from preferences, while the error dialog's ErrorDialogClickListener calls back into activity and
 * viewModel.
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
 * Planet table screen. onAttach must receive a FragmentActivity, because onViewCreated casts the
 * stored activity to get the ViewModel.
 */
public class PlanetTableFragment extends BaseAstroFragment {
    /**
     * Set only for an Activity context; the observers and the dialog listener use it as context
     * and as the finish target.
     */
    public Activity activity;
    public TableScrollBinding binding;
    public SharedPreferences preferences;
    /**
     * Same class as in HouseTableFragment; within one activity both fragments get the same
     * instance.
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
        View view = inflater.inflate(2131624616, container, false);
        // i follows the ID being looked up, so the exception names the first missing view.
        int i = 2131428023;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428023);
        if (linearLayout != null) {
            i = 2131428837;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
            if (progressBar != null) {
                i = 2131430283;
                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131430283);
                if (tableLayout != null) {
                    // The last constructor argument is 1 here, while HouseTableFragment passes 0.
                    this.binding = new TableScrollBinding((NestedScrollView) view, linearLayout, progressBar, tableLayout, 1);
                    return view;
                }
            }
        }
        // Reached when any of the three lookups returns null.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(PlanetViewModel.class);
        // PlanetTableObserver reads font_size_type from these preferences each time data arrives.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.viewModel.fetchPlanetDetails();
        // Kind 0 renders the data stream and kind 1 toggles the loading views.
        this.viewModel.data.observe(getViewLifecycleOwner(), new PlanetTableObserver(this, 0));
        this.viewModel.loading.observe(getViewLifecycleOwner(), new PlanetTableObserver(this, 1));
    }

    /**
     * PlanetTableObserver calls this four times per row, with columns 0, 2, 3 and 1 in that add
     * order; padding is in pixels and fontSize in sp.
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
