/*
 * Shows a KP planet table in one recycler view and switches between detailed and simplified rows
 * with a switch. onCreateView binds the progress bar, recycler view and switch. onViewCreated
 * builds the request from the saved profile, creates both adapters, sends the call with a
 * ResultHandler of kind 0, and unchecks the switch. populate turns a JSON response into rows,
 * reading each planet's and lord's levels from the "planetSignificator" entry that planetIndex
 * selects. formatLevels or formatSimplifiedLevels turns those levels into text.
 */
package app.astro.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import app.astro.api.ProfileParams;
import app.binding.VariantRootBinding;
import request.RequestParams;
import app.ui5.CompactAdapter;
import app.ui5.InfoAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpSignificatorsFragment extends BaseAstroFragment {
    public VariantRootBinding binding;
    /**
     * Backing lists reused across populate calls: planetRows holds KpCombineParticularUserModel
     * rows, and significatorRows holds KpCombineParticularUserModelSimplify rows.
     */
    public final ArrayList planetRows = new ArrayList<>();
    public final ArrayList significatorRows = new ArrayList<>();
    public RequestParams request;
    public String lastResponse;
    public ResultHandler responseHandler;
    public InfoAdapter planetAdapter;
    public CompactAdapter significatorAdapter;
    /**
     * populate reads this flag to pick which list and adapter to show. It starts false, matching
     * the switch that onViewCreated unchecks.
     */
    public boolean showSignificators = false;
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater il, ViewGroup vg, Bundle extra) {
        View v = il.inflate(2131624541, vg, false);
        // id is advanced before each lookup, so the exception below names the first required view
        // that is absent.
        int id;
        id = R.id.progress_bar;
        ProgressBar pb = ViewBindings.findChildViewById(v, R.id.progress_bar);
        if (pb != null) {
            id = R.id.second_view;
            RecyclerView rv = ViewBindings.findChildViewById(v, R.id.second_view);
            if (rv != null) {
                id = R.id.third_view;
                SwitchMaterial sm = ViewBindings.findChildViewById(v, R.id.third_view);
                if (sm != null) {
                    // The root view must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) v;
                    binding = new VariantRootBinding(layout, pb, rv, sm, 7);
                    return layout;
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View v, Bundle extra) {
        super.onViewCreated(v, extra);
        activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        Profile gson_profile = CommonFunction.Companion.getProfileFromPrefs(activity);

        ProfileParams profileParam = new ProfileParams(getActivity(), gson_profile);
        // Kind 0 with a weak reference back to this fragment, so a pending request does not keep
        // the fragment alive.
        ResultHandler handler = new ResultHandler(0);
        handler.target = new WeakReference<>(this);
        responseHandler = handler;

        request = profileParam.buildKpParams(gson_profile);

        // Both adapters are created before the request goes out, since populate attaches one of
        // them whichever way the switch is set.
        planetAdapter = new InfoAdapter(KpCombineParticularUserModel.DIFF_CALLBACK);
        significatorAdapter = new CompactAdapter(KpCombineParticularUserModelSimplify.DIFF_CALLBACK);

        callAPI("kp_horoscope", responseHandler, request);

        ((SwitchMaterial) binding.thirdView).setChecked(false);
        ((SwitchMaterial) binding.thirdView).setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
    }

    /**
     * Rebuilds the table from a raw JSON response that has "planets" and "planetSignificator"
     * arrays. When showSignificators is false it fills planetRows for InfoAdapter; otherwise it
     * fills significatorRows for CompactAdapter. Each branch clears its list, sets up the recycler
     * view, makes one row per planet with its levels looked up by planetIndex, and then submits
     * the list.
     */
    public static void populate(KpSignificatorsFragment fragment, String response) {
        ArrayList planets = fragment.planetRows;
        ArrayList significators = fragment.significatorRows;
        if (!fragment.showSignificators) {
            planets.clear();
            // A new layout manager, animator and adapter are set on every call, so toggling modes
            // swaps the adapter on the same recycler view.
            LinearLayoutManager llm = new LinearLayoutManager(fragment.activity);
            ((RecyclerView) fragment.binding.secondView).setLayoutManager(llm);
            ((RecyclerView) fragment.binding.secondView).setItemAnimator(new DefaultItemAnimator());
            ((RecyclerView) fragment.binding.secondView).setAdapter(fragment.planetAdapter);
            try {
                JSONObject obj = new JSONObject(response);
                JSONArray planetArray = obj.getJSONArray("planets");
                JSONArray planetSignificatorJsonArray = obj.getJSONArray("planetSignificator");
                // j tracks i, so ids run 1, 2, 3 in response order; the diff callbacks treat rows
                // with the same id as the same item.
                int j = 0;
                for (int i = 0; i < planetArray.length(); i++) {
                    KpCombineParticularUserModel model = new KpCombineParticularUserModel();
                    JSONObject planetJsonObject = planetArray.getJSONObject(i);
                    model.id = j + 1;
                    j = j + 1;
                    // Display names are trimmed and given one trailing space; lookups use the
                    // trimmed name without it.
                    model.planetName = planetJsonObject.getString("planet_name").trim() + " ";
                    // Example: planet_name "Mars " trims to "Mars" and planetIndex returns 2, so
                    // planetLevels is built from planetSignificator entry 2. It would read "(2, 7,
                    // 11)" if formatLevels gave "2, 7, 11".
                    model.planetLevels = "(" + formatLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("planet_name").trim()))) + ")";

                    model.signLordName = planetJsonObject.getString("sign_lord").trim() + " ";
                    model.nakshtraLordName = planetJsonObject.getString("nakshatra_lord").trim() + " ";
                    model.subLordName = planetJsonObject.getString("sub_lord").trim() + " ";
                    model.subSubLordName = planetJsonObject.getString("sub_sub_lord").trim() + " ";

                    // Each lord is looked up the same way; a name that planetIndex does not know
                    // reads entry 0.
                    model.signLordLevels = "(" + formatLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("sign_lord").trim()))) + ")";
                    model.nakshtraLordLevels = "(" + formatLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("nakshatra_lord").trim()))) + ")";
                    model.subLordLevels = "(" + formatLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("sub_lord").trim()))) + ")";
                    model.subSubLordLevels = "(" + formatLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("sub_sub_lord").trim()))) + ")";

                    planets.add(model);
                }
                fragment.planetAdapter.submitList(planets);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else {
            // Simplified mode follows the same steps, but its rows carry only the planet, nakshtra
            // lord and sub lord columns.
            significators.clear();
            LinearLayoutManager llm = new LinearLayoutManager(fragment.activity);
            ((RecyclerView) fragment.binding.secondView).setLayoutManager(llm);
            ((RecyclerView) fragment.binding.secondView).setItemAnimator(new DefaultItemAnimator());
            ((RecyclerView) fragment.binding.secondView).setAdapter(fragment.significatorAdapter);
            try {
                JSONObject obj = new JSONObject(response);
                JSONArray planetArray = obj.getJSONArray("planets");
                JSONArray planetSignificatorJsonArray = obj.getJSONArray("planetSignificator");
                int j = 0;
                for (int i = 0; i < planetArray.length(); i++) {
                    KpCombineParticularUserModelSimplify model = new KpCombineParticularUserModelSimplify();
                    JSONObject planetJsonObject = planetArray.getJSONObject(i);
                    model.id = j + 1;
                    j = j + 1;
                    model.planetName = planetJsonObject.getString("planet_name").trim() + " ";
                    // Simplified levels keep only level2 and level4.
                    model.planetLevels = "(" + formatSimplifiedLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("planet_name").trim()))) + ")";

                    model.nakshtraLordName = planetJsonObject.getString("nakshatra_lord").trim() + " ";
                    model.subLordName = planetJsonObject.getString("sub_lord").trim() + " ";

                    model.nakshtraLordLevels = "(" + formatSimplifiedLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("nakshatra_lord").trim()))) + ")";
                    model.subLordLevels = "(" + formatSimplifiedLevels(planetSignificatorJsonArray.getJSONObject(planetIndex(planetJsonObject.getString("sub_lord").trim()))) + ")";

                    significators.add(model);
                }
                fragment.significatorAdapter.submitList(significators);
            } catch (JSONException je) {
                // Same failure handling as the detailed branch.
                je.printStackTrace();
            }
        }
    }

    /**
     * Collects level1, level2, then every element of the level3 and level4 arrays, skipping
     * numbers already collected. Each number therefore appears once, in first-seen order, and the
     * result is joined with ", ". Example: level1 3, level2 3, level3 [5, 3] and level4 [8] give
     * "3, 5, 8".
     */
    public static String formatLevels(JSONObject obj) {
        String s = "";
        ArrayList levels = new ArrayList<>();
        try {
            levels.add(obj.getInt("level1"));
            if (!levels.contains(obj.getInt("level2"))) {
                levels.add(obj.getInt("level2"));
            }
            if (obj.getJSONArray("level3").length() != 0) {
                for (int i = 0; i < obj.getJSONArray("level3").length(); i++) {
                    if (!levels.contains(obj.getJSONArray("level3").getInt(i))) {
                        levels.add(obj.getJSONArray("level3").getInt(i));
                    }
                }

            }
            if (obj.getJSONArray("level4").length() != 0) {
                for (int i = 0; i < obj.getJSONArray("level4").length(); i++) {
                    if (!levels.contains(obj.getJSONArray("level4").getInt(i))) {
                        levels.add(obj.getJSONArray("level4").getInt(i));
                    }
                }

            }
            // Runs only if every read above succeeded. Otherwise s stays empty and the caller
            // shows "()".
            for (int i = 0; i < levels.size(); i++) {
                s = (i == 0) ? levels.get(i).toString() : s + ", " + levels.get(i);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return s;

    }

    // Index into the "planetSignificator" array; names not listed map to 0.
    public static int planetIndex(String planet) {
        // Each index accepts three spellings: the English name and two escaped spellings. Matching
        // is exact and case-sensitive, which is why callers trim first. For example, "mars" or
        // "Sun" falls through to 0.
        switch (planet) {
            case "\u0c1a\u0c02\u0c26\u0c4d\u0c30\u0c41\u0c21\u0c41":
            case "Moon":
            case "\u091a\u0928\u094d\u0926\u094d\u0930":
                return 1;
            case "Mars":
            case "\u092e\u0902\u0917\u0932":
            case "\u0c15\u0c41\u0c1c\u0c41\u0c21\u0c41":
                return 2;
            case "Mercury":
            case "\u092c\u0941\u0927":
            case "\u0c2c\u0c41\u0c27\u0c41\u0c21\u0c41":
                return 3;
            case "\u0c2c\u0c43\u0c39\u0c38\u0c4d\u0c2a\u0c24\u0c3f":
            case "\u0917\u0941\u0930\u0941":
            case "Jupiter":
                return 4;
            case "\u0936\u0941\u0915\u094d\u0930":
            case "\u0c36\u0c41\u0c15\u0c4d\u0c30\u0c41\u0c21\u0c41":
            case "Venus":
                return 5;
            case "Saturn":
            case "\u0936\u0928\u093f":
            case "\u0c36\u0c28\u0c3f":
                return 6;
            case "Rahu":
            case "\u0930\u093e\u0939\u0941":
            case "\u0c30\u0c3e\u0c39\u0c41\u0c35\u0c41":
                return 7;
            case "Ketu":
            case "\u0915\u0947\u0924\u0941":
            case "\u0c15\u0c47\u0c24\u0c41\u0c35\u0c41":
                return 8;
            case "Uranus":
            case "\u0c07\u0c02\u0c26\u0c4d\u0c30":
            case "\u092f\u0942\u0930\u0947\u0928\u0938":
                return 9;
            case "Neptune":
            case "\u0c35\u0c30\u0c41\u0c23":
            case "\u0928\u0947\u092a\u091a\u094d\u092f\u0942\u0928":
                return 10;
            case "\u0c2f\u0c2e":
            case "Pluto":
            case "\u092a\u094d\u0932\u0942\u091f\u094b":
                return 11;
        }
        return 0;
    }

    /**
     * Like formatLevels, but it starts from level2 and adds only level4's elements, deduplicated
     * in first-seen order. Example: level2 6 and level4 [6, 2] give "6, 2". If any key is missing
     * or a value cannot be read by getInt, the join never runs and an empty string is returned.
     */
    public static String formatSimplifiedLevels(JSONObject obj) {
        String s = "";
        ArrayList levels = new ArrayList<>();
        try {
            levels.add(obj.getInt("level2"));
            if (obj.getJSONArray("level4").length() != 0) {
                for (int i = 0; i < obj.getJSONArray("level4").length(); i++) {
                    if (!levels.contains(obj.getJSONArray("level4").getInt(i))) {
                        levels.add(obj.getJSONArray("level4").getInt(i));
                    }
                }

            }
            for (int i = 0; i < levels.size(); i++) {
                s = (i == 0) ? levels.get(i).toString() : s + ", " + levels.get(i);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return s;

    }

}
