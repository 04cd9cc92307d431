package app.dasha;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.astro.api.ApiClient;
import app.astro.api.ProfileParams;
import app.astro.util.CallbackDispatcher;
import app.calrolix.daylist.DayListAdapter;
import app.support3.ItemClickHelper;

import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import listeners.TabCheckListener;
import request.RequestParams;
import text.TextStyler;

/**
 * Jaimini char dasha of the active profile, on the dasha layout its vimshottari and yogini
 * siblings use. The list tab drills down from the major char dashas (level 0) to the sub (1) and
 * sub-sub (2) dashas of the tapped sign (DashaItemClickListener, DashaResultHandler); the back
 * button climbs one level. The other tab shows the current char dasha (CallbackDispatcher kind
 * 6, written by BackgroundTask kind 0).
 */
public class ChartFragment extends BaseAstroFragment implements View.OnClickListener {
    public Activity hostActivity;
    public SharedPreferences preferences;
    public ArrayList items = new ArrayList();
    public int level = 0;
    public boolean highlighted = false;
    public boolean loaded = false;
    public boolean loading = true;
    public boolean hasCurrentChart = true;
    public String firstSign = "";
    public String secondSign = "";
    public String thirdSign = "";
    public String fourthSign = "";
    public String startLabel;
    public String endLabel;
    public RecyclerView recyclerView;
    public View progressView;
    public View overlayView;
    public View backButton;
    public TextView titleText;
    public TextView messageView;
    public View primaryPanel;
    public View secondaryPanel;
    public View tertiaryPanel;
    public View unavailablePanel;
    public TextView firstSignText, firstStartText, firstEndText;
    public TextView secondSignText, secondStartText, secondEndText;
    public TextView thirdSignText, thirdStartText, thirdEndText;
    public ApiClient apiClient;
    public RequestParams requestParams;
    /** Receives the current char dasha. */
    public final CallbackDispatcher context = new CallbackDispatcher(this, 6);
    public final DashaResultHandler handler = new DashaResultHandler();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131624620, container, false);
        this.preferences = this.hostActivity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        this.requestParams = new ProfileParams(getActivity(), CommonFunction.Companion.getProfileFromPrefs(this.hostActivity)).buildAyanamshaParams();
        this.apiClient = new ApiClient();
        this.startLabel = this.hostActivity.getResources().getString(2132018874);
        this.endLabel = this.hostActivity.getResources().getString(2132017632);
        this.recyclerView = rootView.findViewById(2131430352);
        this.progressView = rootView.findViewById(2131428837);
        this.overlayView = this.progressView;
        this.titleText = rootView.findViewById(2131428053);
        this.messageView = rootView.findViewById(2131429005);
        this.backButton = rootView.findViewById(2131427625);
        this.backButton.setOnClickListener(this);
        this.backButton.setVisibility(View.GONE);
        this.primaryPanel = this.recyclerView;
        this.secondaryPanel = rootView.findViewById(2131428796);
        this.tertiaryPanel = rootView.findViewById(2131428766);
        this.unavailablePanel = rootView.findViewById(2131428613);
        this.firstSignText = rootView.findViewById(2131428886);
        this.firstStartText = rootView.findViewById(2131427540);
        this.firstEndText = rootView.findViewById(2131429597);
        this.secondSignText = rootView.findViewById(2131428887);
        this.secondStartText = rootView.findViewById(2131427541);
        this.secondEndText = rootView.findViewById(2131429598);
        this.thirdSignText = rootView.findViewById(2131428885);
        this.thirdStartText = rootView.findViewById(2131427539);
        this.thirdEndText = rootView.findViewById(2131429596);
        rootView.findViewById(2131430353).setVisibility(View.VISIBLE);
        TextStyler.applyText(this.hostActivity, 2132018096, this.titleText);
        // The list tab is the one the layout checks; the current dasha is fetched when the user
        // picks the other tab (TabCheckListener kind 4).
        this.secondaryPanel.setVisibility(View.GONE);
        this.unavailablePanel.setVisibility(View.GONE);
        ((RadioGroup) rootView.findViewById(2131429787)).setOnCheckedChangeListener(new TabCheckListener(this, 4));
        this.handler.fragmentRef = new WeakReference<>(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(new DayListAdapter(getActivity(), this.items));
        ItemClickHelper.getOrCreate(this.recyclerView).itemClickListener = new DashaItemClickListener(this);
        this.level = 0;
        loadData();
        return rootView;
    }

    /**
     * Requests the rows of the current level: the major char dashas, the sub dashas of firstSign
     * or the sub-sub dashas of firstSign and secondSign. DashaResultHandler reads the reply.
     */
    public final void loadData() {
        if (this.level == 0) {
            callAPI("major_chardasha", this.handler);
        } else if (this.level == 1) {
            callAPI("sub_chardasha/" + this.firstSign, this.handler);
        } else {
            callAPI("sub_sub_chardasha/" + this.firstSign + "/" + this.secondSign, this.handler);
        }
    }

    /** The back button returns to the level above and reloads it. */
    @Override
    public final void onClick(View view) {
        if (this.level > 0) {
            this.level--;
            if (this.level == 0) {
                this.backButton.setVisibility(View.GONE);
                TextStyler.applyText(this.hostActivity, 2132018096, this.titleText);
            } else {
                TextStyler.applyText(this.hostActivity, 2132019353, this.titleText);
            }
            this.progressView.setVisibility(View.VISIBLE);
            loadData();
        }
    }
}
