/*
 * Shows yogini dashas for the profile stored in preferences, fetching them over the API and
 * handing each reply to YoginiDashaHandler as a Message. onCreateView must run before any load: it
 * builds the request parameters, sends the separate current-dasha request to callback, creates the
 * handler and then loads the major list in mode 0. onSuccess strips HTML from a reply, caches it
 * in mode 0 and posts it as what 1, while onFailure posts what 0. The handler reads mode,
 * dashaName and the three planet fields back from this fragment to parse the body, then replaces
 * dashaItems and the list adapter. Two static lookups map localized names to a bracketed
 * description or an English name.
 */
package app.dasha;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.api.ApiResponse;
import app.astro.api.ProfileParams;
import app.astro.util.CallbackDispatcher;
import app.calrolix.daylist.DayListAdapter;
import app.support3.ItemClickHelper;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import listeners.TabCheckListener;
import text.TextStyler;
import request.RequestParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Yogini dasha screen. It starts in mode 0 and fetches the major dashas. Mode 1 is the sub-dasha
 * view, whose body the handler parses differently.
 */
public class YoginiDashaFragment extends BaseAstroFragment implements View.OnClickListener {
    /**
     * Created in onCreateView; onSuccess, onFailure and onClick all post to it, so it has to exist
     * before the first load.
     */
    public YoginiDashaHandler handler;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * The handler replaces this with a freshly parsed list on every successful reply and wraps it
     * in a new adapter.
     */
    public ArrayList dashaItems = new ArrayList();
    /**
     * Set in onAttach only when the context is an Activity; dashaSuffix, onCreateView and the
     * handler read resources through it.
     */
    public Activity activity;
    public Profile profileforFragment;
    /**
     * Built once in onCreateView from the stored profile and reused by the current-dasha,
     * major-dasha and sub-dasha requests.
     */
    public RequestParams request;
    public AstroParentActivityModify parentActivity;
    public FancyButton refreshBtn;
    /**
     * 0 is the major list and 1 the sub-dasha view; it picks the endpoint in loadDasha, whether
     * onSuccess caches the body, and the parse format in the handler.
     */
    public int mode = 0;
    /**
     * Passed to the list adapter only when mode is above 0.
     */
    public boolean showAll = false;
    /**
     * Read once by onCreateView to choose between the maha dasha block and the previous-dasha
     * text.
     */
    public boolean showCurrent = true;
    /**
     * Holds the last mode-0 body after HTML stripping, replayed by onClick. Until the first mode-0
     * success it is empty, and the handler's JSONArray parse of "" throws a JSONException that it
     * catches, leaving the list unchanged.
     */
    public String cachedResp = "";
    /**
     * Sent as the planet by loadData and passed to parseDashas as names[0], which mode 1 to 4
     * items copy in.
     */
    public String dashaName = "";
    /**
     * These three fill names[1] to names[3] for parseDashas; being final they stay empty, so
     * deeper-level items carry empty parent names.
     */
    public final String firstPlanet = "";
    public final String secondPlanet = "";
    public final String thirdPlanet = "";
    /**
     * Taken at view creation and compared with the profile's birth year and month to pick the
     * layout.
     */
    public Calendar calendar;
    public LinearLayout mahaDashaLL;
    public AvenirText name;
    public AvenirText planet1;
    public AvenirText planet2;
    public AvenirText planet3;
    public AvenirText startTime;
    public AvenirText endTime;
    public AvenirText subStartTime;
    public AvenirText subEndTime;
    public AvenirText subPlanet;
    public RelativeLayout previousDashaNote;
    public TextView previousDashaTV;
    public AvenirText status;
    public String titleLabel;
    public String subtitle;
    /** Set once the current yogini dasha has been read (CallbackDispatcher kind 8). */
    public boolean loaded;
    /** Cleared when the reply says it has no dasha for this profile (DispatchRunnable kind 9). */
    public boolean loading;
    /**
     * Built at construction with this fragment and 8, so it already exists when onCreateView posts
     * the current-dasha request to it.
     */
    public final CallbackDispatcher callback = new CallbackDispatcher(this, 8);

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public YoginiDashaFragment() {
    }

    // Returns the bracketed description of a yogini dasha name, or null when unknown.
    public static String dashaSuffix(YoginiDashaFragment fragment, String dasha) {
        // Without an activity there are no resources to read the description from.
        if (fragment.activity == null) {
            return null;
        }

        // Matching is exact and case-sensitive after trimming, so "Ulka " matches but "ulka" does
        // not; a null name throws here. Each group pairs one English spelling with localized
        // spellings.
        switch (dasha.trim()) {
            case "\u0909\u0932\u094d\u0915\u093e":
            case "Ulka":
            case "\u0b89\u0bb2\u0b95":
            case "\u0c09\u0c32\u0c4d\u0c15":
                return "(" + fragment.activity.getResources().getString(2132018746) + ")";
            case "\u0927\u0928\u094d\u092f\u093e":
            case "\u0927\u093e\u0928\u094d\u092f":
            case "\u0ba4\u0ba9\u0bcd\u0baf\u0bbe":
            case "\u0c27\u0c28\u0c4d\u0c2f":
            case "Dhanya":
                return "(" + fragment.activity.getResources().getString(2132017939) + ")";
            case "\u092e\u0902\u0917\u0932\u093e":
            case "Mangla":
            case "\u0bae\u0b99\u0bcd\u0b95\u0bb3":
            case "\u0c2e\u0c02\u0c17\u0c33":
                return "(" + fragment.activity.getResources().getString(2132018185) + ")";
            case "\u0938\u0902\u0915\u091f\u093e":
            case "Sankata":
            case "\u0c38\u0c02\u0c15\u0c1f":
            case "\u0938\u0902\u0915\u0947\u0924\u093e":
                // This group is the only one built from two strings, joined by a hyphen inside the
                // brackets, as "(A-B)".
                return "(" + fragment.activity.getResources().getString(2132018676) + "-"+fragment.activity.getResources().getString(2132017952)+")";
            case "\u092d\u0926\u094d\u0930\u093f\u0915\u093e":
            case "\u0baa\u0bbe\u0b9f\u0bcd\u0bb0\u0bbf\u0b95":
            case "Bhadrika":
            case "\u0c2d\u0c26\u0c4d\u0c30\u0c3f\u0c15":
                return "(" + fragment.activity.getResources().getString(2132018167) + ")";
            case "Pingla":
            case "\u0baa\u0bbf\u0b99\u0bcd\u0b95\u0bb3":
            case "\u0c2a\u0c3f\u0c02\u0c17\u0c33":
            case "\u092a\u093f\u0902\u0917\u0932\u093e":
            case "\u092a\u093f\u0902\u0917\u0933\u093e":
                return "(" + fragment.activity.getResources().getString(2132019352) + ")";
            case "Siddha":
            case "\u0c38\u0c3f\u0c27\u0c4d\u0c27":
            case "\u0938\u093f\u0926\u094d\u0927\u093e":
            case "\u0938\u093f\u0926\u094d\u0927\u093f":
                return "(" + fragment.activity.getResources().getString(2132019540) + ")";
            case "\u0c2d\u0c4d\u0c30\u0c3e\u0c2e\u0c30\u0c3f":
            case "\u092d\u094d\u0930\u093e\u092e\u0930\u0940":
            case "\u0baa\u0bcd\u0bb0\u0bbe\u0bae\u0bb0\u0bbf":
            case "Bhramari":
            case "\u092d\u094d\u0930\u092e\u0930\u0940":
                return "("+fragment.activity.getResources().getString(2132018089) + ")";
            // Unmatched names leave the switch and reach the null return below.
            default:
                break;
        }
        return null;
    }

    /**
     * The endpoint follows fragment.mode, not the mode argument, which is only forwarded with the
     * sub-dasha request. Mode 0 posts to the API address followed by "/major_yogini_dasha/", and mode 1
     * asks for the sub-dashas of planet. Any other mode sends nothing.
     */
    public static void loadDasha(YoginiDashaFragment fragment, int mode, String planet) {
        // A new client is made per call; nothing is kept between loads.
        ApiClient client = new ApiClient();
        if (fragment.mode == 0) {
            client.enqueue(fragment, ApiConfig.getInstance().baseUrl + "/major_yogini_dasha/", fragment.request);
        }
        if (fragment.mode == 1) {
            // An unknown name is sent as the empty string.
            client.getSubYoginiDasha(fragment.request, mode, normalizePlanetName(planet), fragment);
        }
    }

    // Maps a localized planet or yogini dasha name to its English name, or "" when unknown.
    public static String normalizePlanetName(String planet) {
        // Same exact, case-sensitive match after trimming as dashaSuffix, but this table also
        // covers the planets. For example " Mangla " trims to "Mangla" and comes back as
        // "Mangala".
        switch (planet.trim()) {
            case "\u0909\u0932\u094d\u0915\u093e":
            case "\u0d09\u0d32\u0d4d\u200d\u0d15":
            case "Ulka":
            case "\u0b89\u0bb2\u0b95":
            case "\u0c09\u0c32\u0c4d\u0c15":
                return "Ulka";
            case "\u0927\u0928\u094d\u092f\u093e":
            case "\u0927\u093e\u0928\u094d\u092f":
            case "\u0ba4\u0ba9\u0bcd\u0baf\u0bbe":
            case "\u0c27\u0c28\u0c4d\u0c2f":
            case "\u0d27\u0d28\u0d4d\u0d2f":
            case "Dhanya":
                return "Dhanya";
            case "\u092e\u0902\u0917\u0932\u093e":
            case "Mangla":
            case "\u0bae\u0b99\u0bcd\u0b95\u0bb3":
            case "\u0c2e\u0c02\u0c17\u0c33":
            case "\u0d2e\u0d02\u0d17\u0d33":
                // The only group whose English result differs from its English case label.
                return "Mangala";
            case "\u0938\u0902\u0915\u091f\u093e":
            case "\u0b9a\u0b99\u0bcd\u0b95\u0b9f":
            case "\u0d38\u0d19\u0d4d\u0d15\u0d1f":
            case "Sankata":
            case "\u0c38\u0c02\u0c15\u0c1f":
            case "\u0938\u0902\u0915\u0947\u0924\u093e":
                return "Sankata";
            case "\u0936\u0941\u0915\u094d\u0930":
            case "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf":
            case "\u0c36\u0c41\u0c15\u0c4d\u0c30\u0c41\u0c21\u0c41":
            case "Venus":
                return "Venus";
            case "\u0938\u0942\u0930\u094d\u092f":
            case "Sun":
            case "\u0c38\u0c42\u0c30\u0c4d\u0c2f\u0c41\u0c21\u0c41":
            case "\u0b9a\u0bc2\u0bb0\u0bbf\u0baf\u0ba9\u0bcd":
                return "Sun";
            case "\u092d\u0926\u094d\u0930\u093f\u0915\u093e":
            case "\u0baa\u0bbe\u0b9f\u0bcd\u0bb0\u0bbf\u0b95":
            case "Bhadrika":
            case "\u0d2d\u0d26\u0d4d\u0d30\u0d3f\u0d15":
            case "\u0c2d\u0c26\u0c4d\u0c30\u0c3f\u0c15":
                return "Bhadrika";
            case "Pingla":
            case "\u0baa\u0bbf\u0b99\u0bcd\u0b95\u0bb3":
            case "\u0c2a\u0c3f\u0c02\u0c17\u0c33":
            case "\u0d2a\u0d3f\u0d02\u0d17\u0d33":
            case "\u092a\u093f\u0902\u0917\u0932\u093e":
            case "\u092a\u093f\u0902\u0917\u0933\u093e":
                return "Pingla";
            case "\u0b9a\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0\u0ba9\u0bcd":
            case "\u0c1a\u0c02\u0c26\u0c4d\u0c30\u0c41\u0c21\u0c41":
            case "Moon":
            case "\u091a\u0928\u094d\u0926\u094d\u0930":
                return "Moon";
            case "Saturn":
            case "\u0936\u0928\u093f":
            case "\u0b9a\u0ba9\u0bbf":
            case "\u0c36\u0c28\u0c3f":
                return "Saturn";
            case "Siddha":
            case "\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4":
            case "\u0c38\u0c3f\u0c27\u0c4d\u0c27":
            case "\u0d38\u0d3f\u0d26\u0d4d\u0d27":
            case "\u0938\u093f\u0926\u094d\u0927\u093e":
            case "\u0938\u093f\u0926\u094d\u0927\u093f":
                return "Siddha";
            case "\u0c2c\u0c43\u0c39\u0c38\u0c4d\u0c2a\u0c24\u0c3f":
            case "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd":
            case "\u0917\u0941\u0930\u0941":
            case "Jupiter":
                return "Jupiter";
            case "Mercury":
            case "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd":
            case "\u092c\u0941\u0927":
            case "\u0c2c\u0c41\u0c27\u0c41\u0c21\u0c41":
                return "Mercury";
            case "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd":
            case "Mars":
            case "\u092e\u0902\u0917\u0932":
            case "\u0c15\u0c41\u0c1c\u0c41\u0c21\u0c41":
                return "Mars";
            case "\u0c2d\u0c4d\u0c30\u0c3e\u0c2e\u0c30\u0c3f":
            case "\u092d\u094d\u0930\u093e\u092e\u0930\u0940":
            case "\u0baa\u0bcd\u0bb0\u0bbe\u0bae\u0bb0\u0bbf":
            case "Bhramari":
            case "\u092d\u094d\u0930\u092e\u0930\u0940":
            case "\u0d2d\u0d4d\u0d30\u0d2e\u0d30\u0d3f":
                return "Bhramari";
            case "Ketu":
            case "\u0915\u0947\u0924\u0941":
            case "\u0d15\u0d47\u0d24\u0d41":
            case "\u0c15\u0c47\u0c24\u0c41\u0c35\u0c41":
            case "\u0b95\u0bc7\u0b9f\u0bcd\u0b9f\u0bc1":
                return "Ketu";
            case "Rahu":
            case "\u0930\u093e\u0939\u0941":
            case "\u0bb0\u0bbe\u0b95\u0bc1":
            case "\u0d30\u0d3e\u0d39\u0d41":
            case "\u0c30\u0c3e\u0c39\u0c41\u0c35\u0c41":
                return "Rahu";
            default:
                return "";
        }
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // A non-Activity context leaves activity unset. onCreateView reads it directly, and
        // dashaSuffix then returns null.
        if (activity instanceof Activity) {
            this.activity = (Activity) activity;
        }
    }

    /**
     * Refresh button. From mode 1 it returns to mode 0 and replays the cached major-dasha body
     * instead of fetching again. The mode has to change before the message is sent, because the
     * handler picks the parse format from it and the cache holds a bare array.
     */
    @Override
    public final void onClick(View view) {
        // The id matched below is the refresh button's, as found in onCreateView, so every other
        // view is ignored.
        int id = view.getId();
        if (id == 2131427625) {
            // Message.obtain takes a pooled message rather than allocating one per click.
            Message msg = Message.obtain();
            msg.what = 1;
            // The dialog opens in both modes, and the handler dismisses it when a success message
            // arrives. Outside mode 1 the message carries no body.
            progressDialog.show();
            if (mode == 1) {
                TextStyler.setText(activity, 2132018096, this.status);
                this.mode = 0;
                this.refreshBtn.setVisibility(View.GONE);
                // Replaying the cache means going back to the major list costs no network call.
                msg.obj = cachedResp;
            }
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Needs the activity stored by onAttach.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment returns it
        // and the framework adds it.
        View rootView = inflater.inflate(2131624620, container, false);
        this.activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        // The profile here supplies both the request parameters and the birth year and month used
        // for the layout choice.
        this.profileforFragment = CommonFunction.Companion.getProfileFromPrefs(this.activity);
        this.request = new ProfileParams(getActivity(), this.profileforFragment).buildAyanamshaParams();
        calendar = Calendar.getInstance();
        previousDashaTV = rootView.findViewById(2131429005);
        AvenirText mahaDashaHeader = rootView.findViewById(2131430128);
        TextView lastDashaTextView = rootView.findViewById(2131428217);
        LinearLayout lastDashaLayout = rootView.findViewById(2131428613);
        // The last-dasha block stays hidden on this screen, while the tab toggle is shown.
        lastDashaLayout.setVisibility(View.GONE);
        RadioGroup toggle = rootView.findViewById(2131429787);
        LinearLayout toggleLayout = rootView.findViewById(2131430353);
        toggleLayout.setVisibility(View.VISIBLE);
        mahaDashaLL = rootView.findViewById(2131428796);
        name = rootView.findViewById(2131428886);
        planet1 = rootView.findViewById(2131427540);
        startTime = rootView.findViewById(2131429597);
        endTime = rootView.findViewById(2131428887);
        planet2 = rootView.findViewById(2131427541);
        planet3 = rootView.findViewById(2131429598);
        subStartTime = rootView.findViewById(2131428885);
        subEndTime = rootView.findViewById(2131427539);
        subPlanet = rootView.findViewById(2131429596);
        // The parent activity becomes the context of the progress dialog built below.
        parentActivity = getParentActivity();
        recyclerView = rootView.findViewById(2131430352);
        status = rootView.findViewById(2131428053);
        refreshBtn = rootView.findViewById(2131427625);
        refreshBtn.setOnClickListener(this);
        // Starts hidden; onClick hides it again whenever it leaves mode 1.
        refreshBtn.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(parentActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(activity.getResources().getString(2132018605));
        progressDialog.setMessage(activity.getResources().getString(2132017803));
        // Cancelable, so the user can dismiss it; a success message dismisses it otherwise.
        progressDialog.setCancelable(true);
        status.setText(this.activity.getResources().getString(2132018096));
        previousDashaNote = rootView.findViewById(2131428766);

        // These two resource ids are the same two strings that MenuAdapter puts before period
        // start and end dates.
        titleLabel =  activity.getResources().getString(2132018874);
        subtitle = activity.getResources().getString(2132017632);

        AvenirText title  = (AvenirText) rootView.findViewById(2131430129);
        AvenirText subheader = (AvenirText) rootView.findViewById(2131430130);
        AvenirText note = (AvenirText) rootView.findViewById(2131430131);

        TextStyler.setText(activity, 2132018096, title);
        TextStyler.setText(activity, 2132017278, subheader);
        note.setText(activity.getResources().getString(2132018622));


        ApiClient apiClient = new ApiClient();
        // This result goes to callback, not to handler.
        apiClient.postEndpoint(this.callback, "current_yogini_dasha", this.request);

        // The checked tab is read once here, before the listener is attached, so only this initial
        // state drives the layout below; later changes go to TabCheckListener.
        int selectedId = toggle.getCheckedRadioButtonId();

        // Hidden first so each branch below only has to show what it needs.
        mahaDashaLL.setVisibility(View.GONE);

        // Layout choice. The first tab shows the list. Otherwise, with showCurrent, the maha dasha
        // block is shown, except when the profile's birth year and month are the current ones, in
        // which case all three views stay hidden.
        if (selectedId == 2131429617) {
            previousDashaNote.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            mahaDashaLL.setVisibility(View.GONE);

        } else if (showCurrent) {
            if(profileforFragment.getBirthYear() == calendar.get(Calendar.YEAR)) {
                // Calendar.MONTH counts from 0, while the birth month is compared as counting from
                // 1. A March birth is 3, matched against 2 + 1.
                if (this.profileforFragment.getBirthMonth() == calendar.get(Calendar.MONTH) + 1) {
                    recyclerView.setVisibility(View.GONE);
                    mahaDashaLL.setVisibility(View.GONE);
                    previousDashaNote.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    mahaDashaLL.setVisibility(View.VISIBLE);
                    previousDashaNote.setVisibility(View.GONE);
                }
            }
            else {
                recyclerView.setVisibility(View.GONE);
                mahaDashaLL.setVisibility(View.VISIBLE);
                previousDashaNote.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            mahaDashaLL.setVisibility(View.GONE);
            previousDashaTV.setVisibility(View.VISIBLE);
            previousDashaNote.setVisibility(View.GONE);
        }

        toggle.setOnCheckedChangeListener(new TabCheckListener(this, 6));
        TextStyler.setText(activity, 2132019639, mahaDashaHeader);
        lastDashaTextView.setText(activity.getResources().getString(2132019640));
        // The handler looks up this same id in the fragment's view and hides both bars on success.
        progressBar = rootView.findViewById(2131428837);
        // A Handler built this way binds to the current thread's looper. It must exist before
        // loadData, since onSuccess and onFailure post straight to this.handler.
        YoginiDashaHandler yoginiHandler = new YoginiDashaHandler();
        // Held weakly so a queued message does not keep this fragment alive after the screen
        // closes.
        yoginiHandler.fragment = new WeakReference(this);
        this.handler = yoginiHandler;
        // Starts with the empty dashaItems so the list has an adapter before any response arrives.
        // The handler later swaps in a new adapter.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list's size can change from one reply to the next.
        this.recyclerView.setHasFixedSize(false);
        DayListAdapter adapter = new DayListAdapter(getActivity(), this.dashaItems);
        this.recyclerView.setAdapter(adapter);
        // The click listener field was created at construction, so it is ready to attach here.
        ItemClickHelper.getOrCreate(this.recyclerView).itemClickListener = this.itemClickListener;

        // Both branches load mode 0, so the first fetch happens whether or not the fragment is
        // visible.
        if (getUserVisibleHint()) {
            this.mode = 0;
            this.loadData();
        }else {
            this.mode = 0;
            this.loadData();
        }
        return rootView;
    }

    /**
     * Initialised at construction, so it already exists when onCreateView attaches it.
     */
    public final YoginiDashaItemClickListener itemClickListener = new YoginiDashaItemClickListener(this);

    @Override
    public final void onFailure(ApiResponse resp) {
        // The handler's failure case ignores obj and shows fixed resource strings, so resp.message
        // is carried but not displayed.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = resp.message;
        this.handler.sendMessage(msg);
    }

    @Override
    public final void onSuccess(ApiResponse resp) {
        // Html.fromHtml decodes entities and drops markup, so an encoded quote such as "&quot;"
        // becomes a real '"' and the body can be parsed as JSON.
        String cleanMessage = Html.fromHtml(resp.message).toString();
        // Only major-list bodies are cached; sub-dasha bodies are wrapped in an object, and the
        // refresh path replays the cache as a bare array.
        if (mode == 0) {
            cachedResp = cleanMessage; // Cache it
        }

        // A what of 1 tells the handler to parse obj and refill the list.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = cleanMessage;
        handler.sendMessage(msg);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed guards against a visibility change that arrives before onCreateView has built
        // the handler and request.
        if (isVisibleToUser && isResumed()) {
            // This reloads in whatever mode is current, so in mode 1 it asks again for the
            // sub-dashas of dashaName.
            loadData();
        }
    }

    /**
     * Passes 1 as the sub-dasha level and dashaName as the planet. Which request goes out depends
     * on this.mode.
     */
    public final void loadData() {
        YoginiDashaFragment.loadDasha(this, 1, dashaName);
    }
}
