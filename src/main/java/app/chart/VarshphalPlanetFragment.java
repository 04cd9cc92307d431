/*
 * Shows yearly planet data in a table, driven by a view model that is shared across the host
 * activity so sibling fragments see the same responses. onAttach keeps the host activity.
 * onViewCreated looks up the views, reuses or creates the static SharedStore, records the locale
 * text and registers two PlanetListObserver instances: mode 0 for the planet response and mode 1
 * for the loading flag. The static helpers build number text and give a pair of sign and row
 * colors for a sign index.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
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
import app.analytics.SharedStore;
import app.bitmap.CalrolixAppHelper;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;
import com.sellara.calrolix.service.AnalyticsApplication;
import util.StringUtils;

public class VarshphalPlanetFragment extends Fragment {

    /**
     * Set only when the attached context is an Activity; onViewCreated casts it to
     * FragmentActivity, so the host must be one.
     */
    public Activity activity;
    public String displayDate;
    public SharedStore cache;
    public TableLayout table;
    public LinearLayout container;
    public ProgressBar progressBar;
    public VarshphalSharedViewModel viewModel;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rashichart_list_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so every fragment of the same activity gets the same view model
        // instance.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(VarshphalSharedViewModel.class);
        table = view.findViewById(R.id.planetTable);
        // lazily create the shared store
        if (SharedStore.instance == null) {
            // Later fragments reuse this same instance rather than making their own, so the
            // argument 3 applies only to the first one created.
            SharedStore.instance = new SharedStore(3);
        }
        cache = SharedStore.instance;
        displayDate = CalrolixAppHelper.getLocale(getActivity()).toString();
        progressBar = view.findViewById(R.id.progressBar);
        container = view.findViewById(R.id.container);

        PreferenceManager.getDefaultSharedPreferences(activity);

        // Observers are bound to the view lifecycle, so each one is removed when its view is destroyed.
        viewModel.getVarshphalPlanetResponse().observe(getViewLifecycleOwner(), new PlanetListObserver(this, 0));

        // Mode 1 makes the same observer class treat its updates as the loading flag rather than
        // as planet data.
        viewModel.isDataLoad().observe(getViewLifecycleOwner(), new PlanetListObserver(this, 1));

        CalrolixAppHelper.dpToPx(16.0F, activity);
        CalrolixAppHelper.dpToPx(6.0F, activity);
    }

    /**
     * Hands StringUtils.concat the number together with "0" when it is 9 or less, and with an
     * empty string when it is 10 or more; for 9 the extra piece is "0", and for 12 it is empty.
     */
    public static String padNumber(int number) {
        return StringUtils.concat(number, number > 9 ? "" : "0");
    }


    /**
     * Returns a two-element array: index 0 holds the sign color and index 1 its background row
     * color, both read from the application context's resources. Values 0 to 9 each have a case, 8
     * and 9 share their colors, and any other value, including a negative one, gets the same
     * colors as 8.
     */
    public static int[] getSignColors(int param) {
        int signColor = 0;
        int rowColor = 0;
        // Uses the static application context, so the method works without a fragment instance but
        // needs that field set before it is called.
        Context context = AnalyticsApplication.appContext;
        switch (param) {
            case 0:
                signColor = context.getResources().getColor(R.color.color_aries);
                rowColor = context.getResources().getColor(R.color.color_aries_bg);
                break;
            case 1:
                signColor = context.getResources().getColor(R.color.color_taurus);
                rowColor = context.getResources().getColor(R.color.color_taurus_bg);
                break;
            case 2:
                signColor = context.getResources().getColor(R.color.color_gemini);
                rowColor = context.getResources().getColor(R.color.color_gemini_bg);
                break;
            case 3:
                signColor = context.getResources().getColor(R.color.color_cancer);
                rowColor = context.getResources().getColor(R.color.color_cancer_bg);
                break;
            case 4:
                signColor = context.getResources().getColor(R.color.color_leo);
                rowColor = context.getResources().getColor(R.color.color_leo_bg);
                break;
            case 5:
                signColor = context.getResources().getColor(R.color.color_virgo);
                rowColor = context.getResources().getColor(R.color.color_virgo_bg);
                break;
            case 6:
                signColor = context.getResources().getColor(R.color.color_libra);
                rowColor = context.getResources().getColor(R.color.color_libra_bg);
                break;
            case 7:
                signColor = context.getResources().getColor(R.color.color_scorpio);
                rowColor = context.getResources().getColor(R.color.color_scorpio_bg);
                break;
            case 8:
            case 9:
                signColor = context.getResources().getColor(R.color.color_sagittarius);
                rowColor = context.getResources().getColor(R.color.color_sagittarius_bg);
                break;
            default:
                signColor = context.getResources().getColor(R.color.color_sagittarius);
                rowColor = context.getResources().getColor(R.color.color_sagittarius_bg);
                break;
        }
        return new int[]{signColor, rowColor};
    }

}
