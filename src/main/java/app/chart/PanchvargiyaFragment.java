/*
 * Shows the Panchvargiya bala table for a shared Varshphal result. The fragment inflates its
 * layout, takes the host activity's VarshphalSharedViewModel, and caches views, preferences and
 * paddings. It then registers two PanchvargiyaObserver instances: kind 0 builds the table from the
 * JSON response, and kind 1 switches between the progress bar and the content according to the
 * load flag. The observers read this fragment's public fields directly.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import app.bitmap.CalrolixAppHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;

public class PanchvargiyaFragment extends Fragment {
    /**
     * Set in onAttach only when the context is an Activity. Everything in onViewCreated uses it,
     * so it must be non-null by then.
     */
    public Activity activity;
    public LinearLayout contentLayout;
    public int horizontalPadding;

    /**
     * JSON keys read in this order, one table row each. The observer pairs index i with the i-th
     * title string, so both lists must keep the same length and order.
     */
    public final String[] labels = {"kshetra_bala", "uccha_bala", "hadda_bala", "drekkana_bala", "navmansha_bala", "total_bala", "final_bala"};
    public TableLayout table;
    public int verticalPadding;
    public ProgressBar progressBar;

    public SharedPreferences preferences;
    public VarshphalSharedViewModel viewModel;

    public PanchvargiyaFragment() {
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
        return layoutInflater.inflate(2131624570, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoping the view model to the activity instead of the fragment means every fragment of
        // that activity sees the same response. The cast requires the host to be a
        // FragmentActivity.
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(VarshphalSharedViewModel.class);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.layout_container);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.table = (TableLayout) view.findViewById(R.id.table_view);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // 12dp is stored as horizontalPadding and 2dp as verticalPadding. Both must be set before
        // the observers register, because a value LiveData already holds is delivered once the view starts.
        this.horizontalPadding = (int) CalrolixAppHelper.dpToPx(12.0f, this.activity);
        this.verticalPadding = (int) CalrolixAppHelper.dpToPx(2.0f, this.activity);
        // Both observers are tied to the view lifecycle and are removed when the view is
        // destroyed.
        this.viewModel.getPanchvargiyaBalaResponse().observe(getViewLifecycleOwner(), new PanchvargiyaObserver(this, 0));
        this.viewModel.isDataLoad().observe(getViewLifecycleOwner(), new PanchvargiyaObserver(this, 1));
    }
}
