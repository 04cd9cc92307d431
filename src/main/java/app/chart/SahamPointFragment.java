/*
 * Shows the saham point table of the Varshphal screen. On view creation it takes the
 * activity-scoped VarshphalSharedViewModel, finds the table, progress bar and content views, and
 * reads the default preferences and a 12 dp padding. It then registers two SahamPointObserver
 * instances: mode 0 fills the table from the saham response, and mode 1 toggles the progress bar
 * against the content. The observers read these public fields directly, so every field must be set
 * before observation starts.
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
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;

import app.bitmap.CalrolixAppHelper;

public class SahamPointFragment extends Fragment {

    /**
     * Obtained from the host activity, so it is the same instance that VarshphalFragment uses.
     */
    public VarshphalSharedViewModel viewModel;

    public TableLayout sahamTable;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public SharedPreferences preferences;
    /**
     * Row padding in pixels, converted once from 12 dp so that every row uses the same value.
     */
    public int padding;
    public Activity activity;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        // activity stays null if the context is not an Activity, and onViewCreated relies on it
        // for the view model, the preferences and the padding.
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saham_point, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a FragmentActivity for this cast to succeed.
        viewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(VarshphalSharedViewModel.class);
        sahamTable = view.findViewById(R.id.dataTable);
        progressBar = view.findViewById(R.id.progress_linear);
        contentLayout = view.findViewById(R.id.content);

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        padding = (int) CalrolixAppHelper.dpToPx(12, activity);

        // These observers are bound to the view lifecycle, so they are removed when the view
        // is destroyed.
        viewModel.getSahamPointResponse().observe(getViewLifecycleOwner(), new SahamPointObserver(this, 0));
        // Mode 1 receives the Boolean load flag and swaps the progress bar with the content.
        viewModel.isDataLoad().observe(getViewLifecycleOwner(), new SahamPointObserver(this, 1));
    }

}
