/*
 * Hosts the planet table. The layout is inflated in onCreateView, and onViewCreated reads the
 * locale, gets the activity-scoped PlanetsViewModel, requests a load and registers two
 * PlanetsObserver instances. Observer id 0 builds one row per planet, using getPlanetColors and
 * language. Observer id 1 shows or hides the progress bar. onAttach must have set activity before
 * the view is created, because the view model lookup, the colours and the dialogs all use it.
 */
package app.astrology.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import org.json.JSONArray;

import app.bitmap.CalrolixAppHelper;
import viewmodel.PlanetsViewModel;

public class PlanetsFragment extends BaseAstroFragment {
    public LinearLayout planetsContainer;
    /**
     * Holds a copy of the last planets array received; it is replaced on each successful result.
     */
    public JSONArray planetsArray;
    public ProgressBar progressBar;
    /**
     * The rows observer compares this with "hi" to choose between full lord names and their first
     * two characters.
     */
    public String language;
    public Activity activity;
    public PlanetsViewModel viewModel;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131624546, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Read each time the view is created, so a locale change takes effect the next time the
        // view is built.
        this.language = CalrolixAppHelper.getLocale(getActivity()).toString();
        this.viewModel = (PlanetsViewModel) ViewModelProviders.of((FragmentActivity) this.activity).get(PlanetsViewModel.class);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.planetsContainer = (LinearLayout) view.findViewById(R.id.planets_container);
        // Runs on every view creation, before the observers are attached.
        this.viewModel.loadData();
        this.viewModel.planetsResult.observe(getViewLifecycleOwner(), new PlanetsObserver(this, 0));
        this.viewModel.loaded.observe(getViewLifecycleOwner(), new PlanetsObserver(this, 1));
    }

    // Returns the background and text colour for a planet id
    public final int[] getPlanetColors(int planetId) {
        int backgroundColor;
        int textColor;
        // Ids are paired: 0 with 9, 1 with 10 and 2 with 11, while 3 to 7 each have their own
        // pair. Id 8, anything above 11 and negatives fall to the default pair.
        switch (planetId) {
            case 0:
            case 9:
                backgroundColor = this.activity.getResources().getColor(2131101270);
                textColor = this.activity.getResources().getColor(2131101271);
                break;
            case 1:
            case 10:
                backgroundColor = this.activity.getResources().getColor(2131100704);
                textColor = this.activity.getResources().getColor(2131100705);
                break;
            case 2:
            case 11:
                backgroundColor = this.activity.getResources().getColor(2131100536);
                textColor = this.activity.getResources().getColor(2131100537);
                break;
            case 3:
                backgroundColor = this.activity.getResources().getColor(2131100702);
                textColor = this.activity.getResources().getColor(2131100703);
                break;
            case 4:
                backgroundColor = this.activity.getResources().getColor(2131100086);
                textColor = this.activity.getResources().getColor(2131100087);
                break;
            case 5:
                backgroundColor = this.activity.getResources().getColor(2131101289);
                textColor = this.activity.getResources().getColor(2131101290);
                break;
            case 6:
                backgroundColor = this.activity.getResources().getColor(2131101182);
                textColor = this.activity.getResources().getColor(2131101183);
                break;
            case 7:
                backgroundColor = this.activity.getResources().getColor(2131101177);
                textColor = this.activity.getResources().getColor(2131101178);
                break;
            default:
                backgroundColor = this.activity.getResources().getColor(2131100088);
                textColor = this.activity.getResources().getColor(2131100089);
                break;
        }
        // Index 0 is the background and index 1 the text colour; the rows observer relies on this
        // order.
        return new int[]{backgroundColor, textColor};
    }
}
