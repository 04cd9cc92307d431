/*
 * Shows the Shadbala table for a shared Varshphal result. After inflating its layout, the fragment
 * takes the activity-scoped VarshphalSharedViewModel, caches views and preferences, and builds a
 * four-line legend for the title view. Two ShadbalaObserver instances then handle the response
 * (kind 0) and the load flag (kind 1), reading these public fields directly.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;
import com.sellara.calrolix.utils.AvenirText;

public class ShadbalaFragment extends Fragment {
    /**
     * Set in onAttach only for an Activity context. onViewCreated casts it to FragmentActivity and
     * uses it for resources and preferences, so it must be set by then.
     */
    public Activity activity;
    /**
     * Built once for each view creation and written to titleView by the observer on every
     * successful response.
     */
    public StringBuilder legendBuilder;
    /**
     * Five JSON keys, one row each, indexed in step with the observer's five title strings.
     */
    public final String[] labels = {"sthana_bala", "ucchaswachetri_bala", "gender_bala", "dinratri_bala", "total_bala"};
    public LinearLayout contentLayout;

    public ProgressBar progressBar;
    public SharedPreferences preferences;
    /**
     * The observer adds its rows here after clearing any earlier ones.
     */
    public LinearLayout resultContainer;
    public AvenirText titleView;
    public VarshphalSharedViewModel viewModel;

    public ShadbalaFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131624526, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Activity scope means the response is shared with any other fragment of the same
        // activity.
        VarshphalSharedViewModel viewModel = ViewModelProviders.of((FragmentActivity) this.activity)
                .get(VarshphalSharedViewModel.class);
        this.viewModel = viewModel;

        SharedPreferences defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.preferences = defaultSharedPreferences;

        Activity hostActivity = this.activity;
        hostActivity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        CommonFunction.Companion.getProfileFromPrefs(hostActivity);


        this.contentLayout = (LinearLayout) view.findViewById(R.id.layout_container);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.titleView = (AvenirText) view.findViewById(R.id.tvTitle);
        this.resultContainer = view.findViewById(R.id.layout_scrollable);
        this.legendBuilder = new StringBuilder();
        // Four numbered lines, "1) " to "4) ", joined by newlines. The last line has no trailing
        // newline.
        this.legendBuilder.append("1) ").append(this.activity.getResources().getString(2132017842)).append("\n");
        this.legendBuilder.append("2) ").append(this.activity.getResources().getString(2132017843)).append("\n");
        this.legendBuilder.append("3) ").append(this.activity.getResources().getString(2132017844)).append("\n");
        this.legendBuilder.append("4) ").append(this.activity.getResources().getString(2132017845));
        // Every field the observers read is set above. LiveData delivers a value it already holds
        // once the view becomes active. Both observers are bound to the view lifecycle and are
        // removed when the view is destroyed.
        this.viewModel.getHarshaBalaResponse().observe(getViewLifecycleOwner(), new ShadbalaObserver(this, 0));
        this.viewModel.isDataLoad().observe(getViewLifecycleOwner(), new ShadbalaObserver(this, 1));
    }
}
