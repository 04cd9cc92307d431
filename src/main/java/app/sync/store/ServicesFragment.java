/*
 * Fragment that lists the app's services as cards and hides the entry for the activity hosting it.
 * onAttach stores the host activity, and onCreateView uses it to load each card's drawable, so the
 * view must be created while the fragment is attached. onCreateView builds the adapter over the
 * shared items list and attaches it. It then fills the list with twelve items in a fixed order and
 * removes the one whose name matches the host. A final notify refreshes the view. onDetach clears
 * the stored activity.
 */
package app.sync.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.util.ArrayList;

public class ServicesFragment extends Fragment {

    /**
     * This is set only when the attached context is an Activity. It is null before onAttach and
     * after onDetach, and ContextCompat.getDrawable below depends on it.
     */
    public Activity context;
    /**
     * The same list instance is shared with the adapter, so changes here appear in the list once a
     * notify call is made.
     */
    public final ArrayList<ServiceItem> items=new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        RecyclerView recyclerView;
        View view = inflater.inflate(R.layout.list_layout, container, false);
        recyclerView = view.findViewById(R.id.main_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        FragmentActivity activity = getActivity();
        ServiceAdapter adapter = new ServiceAdapter();
        adapter.items = items;
        adapter.activity = activity;
        if (items != null) {
            // Clearing first stops a recreated view, for example after a return from the back
            // stack, from appending a second set of twelve cards.
            items.clear();
        }
        recyclerView.setAdapter(adapter);
        // This first notify shows the list while it is still empty. The items added below appear
        // only after the notify at the end.
        adapter.notifyDataSetChanged();

        items.add(new ServiceItem(
                getResources().getString(R.string.home_all_query),
                getResources().getString(R.string.home_all_query_sub),
                AllScreenModify.class,
                ContextCompat.getDrawable(context, R.drawable.all_ques)
        ));

        items.add(new ServiceItem(
                getResources().getString(R.string.home_dailyPrediction),
                getResources().getString(R.string.dayily_discription),
                DailyPredictionMainModify.class,
                ContextCompat.getDrawable(context, R.drawable.daily_prediction)
        ));

        items.add(new ServiceItem(
                getResources().getString(R.string.home_calrolixReport),
                getResources().getString(R.string.home_calrolixReport_subtitle),
                ReportsActivityModify.class,
                ContextCompat.getDrawable(context, R.drawable.ask_expert)
        ));

        items.add(new ServiceItem(
                getResources().getString(R.string.hom_kp),
                getResources().getString(R.string.hom_kp_subtile),
                KpMainModify.class,
                ContextCompat.getDrawable(context, R.drawable.home_kp)
        ));

        items.add(new ServiceItem(
                getResources().getString(R.string.home_varshpal),
                getResources().getString(R.string.mod_varshphal),
                VarshphalActivityModify.class,
                ContextCompat.getDrawable(context, R.drawable.home_varshphal)
        ));

        items.add(new ServiceItem(
                getResources().getString(R.string.hom_numerology),
                getResources().getString(R.string.hom_numerology_Subtitle),
                NumerologyMainModify.class,
                ContextCompat.getDrawable(context, R.drawable.home_numerology)
        ));


        items.add(new ServiceItem(
                getResources().getString(R.string.home_matching),
                getResources().getString(R.string.home_matching_Subtitle),
                MatchProfiles.class,
                ContextCompat.getDrawable(context, R.drawable.home_matching)
        ));

        items.add(new ServiceItem(
                getResources().getString(R.string.home_panchang),
                getResources().getString(R.string.home_panchang_Subtitle),
                NewPanchang.class,
                ContextCompat.getDrawable(context, R.drawable.ic_panchang)
        ));

        // For this card and the three after it, one string is used as both title and subtitle.
        items.add(new ServiceItem(
                getResources().getString(R.string.Chakras),
                getResources().getString(R.string.Chakras),
                PersonalizedActivity.class,
                ContextCompat.getDrawable(context, R.drawable.ic_chakra)
        ));
        items.add(new ServiceItem(
                getResources().getString(R.string.hom_pancha),
                getResources().getString(R.string.hom_pancha),
                ElementActivity.class,
                ContextCompat.getDrawable(context, R.drawable.ic_panch)
        ));
        items.add(new ServiceItem(
                getResources().getString(R.string.ishtDev),
                getResources().getString(R.string.ishtDev),
                IshtDevActivity.class,
                ContextCompat.getDrawable(context, R.drawable.ic_lord)
        ));
        items.add(new ServiceItem(
                getResources().getString(R.string.vp),
                getResources().getString(R.string.vp),
                VataPittaKaphaActivity.class,
                ContextCompat.getDrawable(context, R.drawable.ic_constitutions)
        ));

        // These twelve names are in the same order as the twelve items added above, so index
        // counter refers to the item at the same position.
        final String[] fragments = new String[]{"AllScreen", "DailyPredictionMain", "ReportsActivity",
                "KpMain","VarshaphalActivity","NumerologyMain","MatchingMain",
                "NewPanchang","PersonalizedActivity","ElementActivity","IshtDevActivity","VataPittaKaphaActivity"};
        // The names are all distinct, so at most one item is removed and the shift in later
        // indices does not matter. For example, a host whose simple class name is "KpMain" matches
        // counter 3, which removes the KP card and leaves eleven cards. A host whose name matches
        // none keeps all twelve.
        for (int counter = 0; counter < fragments.length; counter++) {
            if (fragments[counter].equals(this.context.getClass().getSimpleName())) {
                items.remove(counter);
            }
        }
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        // A context that is not an Activity leaves the context field unchanged, so it can stay
        // null.
        super.onAttach(context);
        if (context instanceof Activity){
            this.context =(Activity) context;
        }
    }

    @Override
    public final void onDetach() {
        // Clearing the field here drops the reference to the activity once the fragment is
        // detached.
        super.onDetach();
        if(this.context != null) {
            this.context = null;
        }
    }
}
