/*
 * Builds a list screen backed by an activity-scoped PlanetDegreeViewModel. It binds a progress
 * bar, a content layout and a RecyclerView, requests planet degree details, and passes the result
 * and the loading flag to two PlanetDegreeObserver instances. A PlanetDegreeAdapter is created
 * over items. Static helpers take the fragment plus a number or a string and return padded text,
 * colour pairs, labels and short forms, most of them from the host activity's resources, so
 * activity must be set before they are called.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import app.binding.VariantRootBinding;
import app.astro.util.PlanetDegreeViewModel;
import util.StringUtils;

import java.util.ArrayList;

public class RudrakshaListFragment extends BaseAstroFragment {

    /**
     * Set in onAttach only when the context is an Activity; the view-model lookup and the resource
     * helpers below use it.
     */
    public Activity activity;
    public VariantRootBinding binding;
    /**
     * Default shared preferences of the host activity, filled in onViewCreated.
     */
    public SharedPreferences preferences;
    public PlanetDegreeViewModel viewModel;

    public PlanetDegreeAdapter adapter;
    /**
     * Backing list passed to the adapter in onViewCreated.
     */
    public ArrayList items = new ArrayList<>();

    public RudrakshaListFragment() {
        new ArrayList<>();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Only an Activity context is kept; every resource helper below dereferences activity and
        // throws if it is null.
        if (context instanceof Activity){
            this.activity=(Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // i tracks the id being checked, so the exception names the first missing view.
        View inflate = inflater.inflate(2131624576, container, false);

        int i = 2131428023;
        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, 2131428023);
        if (linearLayout != null) {
            i = 2131428837;
            ProgressBar progressBar = ViewBindings.findChildViewById(inflate, 2131428837);
            if (progressBar != null) {
                i = 2131429446;
                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, 2131429446);
                if (recyclerView != null) {
                    // The root must be a NestedScrollView, and the three children become the
                    // binding's views.
                    this.binding = new VariantRootBinding((NestedScrollView) inflate, linearLayout, progressBar, recyclerView);
                    return inflate;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast to FragmentActivity fails if the host is another kind of Activity.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(PlanetDegreeViewModel.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        ((RecyclerView) binding.secondView).setLayoutManager(new LinearLayoutManager(getParentActivity()));
        ((RecyclerView) binding.secondView).setHasFixedSize(true);
        // The adapter is built over items; the RecyclerView gets a vertical linear layout manager
        // and a fixed size just above.
        adapter = new PlanetDegreeAdapter(this, items);


        // The request is started before the observers below are registered.
        viewModel.fetchPlanetDegreeDetails();
        // Observer type 0 handles the result and type 1 handles the loading flag. Both follow this
        // fragment's view lifecycle, so they are removed when the view is destroyed.
        viewModel.result.observe(getViewLifecycleOwner(), new PlanetDegreeObserver(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new PlanetDegreeObserver(this, 1));
    }

    /**
     * Passes n and a padding string to StringUtils.concat; the padding is empty for n above 9 and
     * "0" for 9 or less, negatives included.
     */
    public static String padTwoDigits(int n) {
        return StringUtils.concat(n, (n > 9 ? "" : "0"));
    }

    /**
     * Returns a two-colour pair from resources for codes 0 to 11, with any other code, negatives
     * included, getting a shared default pair; a new array is built on every call.
     */
    public static int[] getGradientColors(RudrakshaListFragment rudrakshaListHistoryFragment, int i) {
        int color2;
        int color3;
        switch (i) {
            case 0:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101270);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101271);
                break;
            case 1:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100704);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100705);
                break;
            case 2:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100536);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100537);
                break;
            case 3:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100702);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100703);
                break;
            case 4:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100086);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100087);
                break;
            case 5:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101289);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101290);
                break;
            case 6:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101182);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101183);
                break;
            case 7:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101177);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101178);
                break;
            case 8:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100088);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100089);
                break;
            case 9:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101285);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131101286);
                break;
            case 10:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100766);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100767);
                break;
            case 11:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100819);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131100820);
                break;
            default:
                color2 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131099685);
                color3 = rudrakshaListHistoryFragment.activity.getResources().getColor(2131099686);
                break;
        }
        return new int[]{color2, color3};
    }

    /**
     * Returns a localised string for codes 0 to 12 and a default string for any other code; case 0
     * reads through getResources and the other cases through the activity, which gives the same
     * strings.
     */
    public static String getLabel(RudrakshaListFragment rudrakshaListHistoryFragment, int i) {
        switch (i) {
            case 0:
                return rudrakshaListHistoryFragment.activity.getResources().getString(2132019368);
            case 1:
                return rudrakshaListHistoryFragment.activity.getString(2132018190);
            case 2:
                return rudrakshaListHistoryFragment.activity.getString(2132018128);
            case 3:
                return rudrakshaListHistoryFragment.activity.getString(2132018176);
            case 4:
                return rudrakshaListHistoryFragment.activity.getString(2132017940);
            case 5:
                return rudrakshaListHistoryFragment.activity.getString(2132019550);
            case 6:
                return rudrakshaListHistoryFragment.activity.getString(2132018766);
            case 7:
                return rudrakshaListHistoryFragment.activity.getString(2132018673);
            case 8:
                return rudrakshaListHistoryFragment.activity.getString(2132017949);
            case 9:
                return rudrakshaListHistoryFragment.activity.getString(2132019496);
            case 10:
                return rudrakshaListHistoryFragment.activity.getString(2132018287);
            case 11:
                return rudrakshaListHistoryFragment.activity.getString(2132018608);
            case 12:
                return rudrakshaListHistoryFragment.activity.getString(2132017297);
            default:
                return rudrakshaListHistoryFragment.activity.getString(2132019351);
        }
    }

    /**
     * Maps six exact strings to shorter forms and returns null for anything else. The comparison
     * is exact and case-sensitive, and a null str throws NullPointerException.
     */
    public static String abbreviate(RudrakshaListFragment rudrakshaListHistoryFragment, String str) {
        String str2 = null;
        if (str.equals("\u092f\u0941\u0935\u093e")) {
            str2 = "\u092f\u0941";
        }
        if (str.equals("\u092e\u0943\u0924")) {
            str2 = "\u092e\u0943";
        }
        if (str.equals("\u092c\u093e\u0932")) {
            str2 = "\u092c";
        }
        if (str.equals("--")) {
            str2 = "-";
        }
        if (str.equals("\u0935\u0943\u0926\u094d\u0927")) {
            str2 = "\u0935\u0943";
        }
        // This match returns at once, while the earlier checks carry on; since each check compares
        // against a different string, at most one of them can match.
        if (str.equals("\u0915\u0941\u092e\u093e\u0930")) {
            return "\u0915\u0941";
        }
        return str2;
    }
}
