/*
 * Shows one row per house, with the sign and degree from the bhav_madhya list beside those from
 * the bhav_sandhi list. onAttach keeps the host activity. onCreateView inflates the layout and
 * checks every view it needs before it builds the binding. onViewCreated gets the activity-scoped
 * HouseCuspViewModel, starts a fetch and registers two BhavaObserver instances, which read the
 * binding and call populateHouseRows. The retry dialog reaches back through the public viewModel
 * and activity fields, so these must be set in that order.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import app.astro.util.HouseCuspViewModel;
import app.binding.VariantRootBinding;
import app.bitmap.CalrolixAppHelper;
import com.sellara.calrolix.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BhavaFragment extends BaseAstroFragment {
    /**
     * Set in onCreateView and read by BhavaObserver to toggle the progress bar and to fill the
     * rows.
     */
    public VariantRootBinding binding;

    public HouseCuspViewModel viewModel;
    /**
     * Stored only when the attached context is an Activity, and null otherwise; onViewCreated
     * casts it to FragmentActivity.
     */
    public Activity activity;

    /**
     * Builds one row for each entry of bhavMadhya, pairs entry i with entry i of bhavSandhi, and
     * appends the row to the container; a row whose data is missing or malformed is skipped, and
     * later rows are still tried.
     */
    public static void populateHouseRows(JSONArray bhavMadhya, JSONArray bhavSandhi, LinearLayout linearLayoutContainer) {
        for (int i = 0; i < bhavMadhya.length(); i++) {
            // Inflated with attachToRoot false, so a row is added only after all of its fields are
            // filled.
            View rowView = LayoutInflater.from(linearLayoutContainer.getContext()).inflate(R.layout.view_chart, linearLayoutContainer, false);
            AvenirText houseTextView = rowView.findViewById(R.id.nakshatra_pada);
            AvenirText madhyaSignTextView = rowView.findViewById(R.id.sign_text);
            AvenirText madhyaDegreeTextView = rowView.findViewById(R.id.degree);
            AvenirText sandhiSignTextView = rowView.findViewById(R.id.ruling_planet_badge);
            AvenirText sandhiDegreeTextView = rowView.findViewById(R.id.shodashvargiya_badge);

            try {
                JSONObject bhavMadhyaY = bhavMadhya.getJSONObject(i);
                // If bhavSandhi is shorter than bhavMadhya, this throws JSONException and the row
                // is dropped.
                JSONObject bhavSandhiY = bhavSandhi.getJSONObject(i);
                // The label is the house_array string, then a space, then the house value. The
                // resource text itself passes through String.format, so a percent sign in it would
                // be read as a format code.
                houseTextView.setText(String.format(rowView.getResources().getString(R.string.house_array) + " %1$s", bhavMadhyaY.getString("house")));
                madhyaSignTextView.setText(bhavMadhyaY.getString("sign"));
                madhyaDegreeTextView.setText(CalrolixAppHelper.formatDegrees(bhavMadhyaY.getDouble("norm_degree")));
                sandhiSignTextView.setText(bhavSandhiY.getString("sign"));
                sandhiDegreeTextView.setText(CalrolixAppHelper.formatDegrees(bhavSandhiY.getDouble("norm_degree")));
                linearLayoutContainer.addView(rowView);
            } catch (JSONException e) {
                // The failure is only logged, and the loop goes on with the next index.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The returned instance is not kept.
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_variant, container, false);
        // i holds the ID of the view being looked up, so the exception below names the first one
        // that is missing; a missing title, for example, leaves i at R.id.title.
        int i = R.id.auspicious;
        LinearLayout auspiciousContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.auspicious);
        if (auspiciousContainer != null) {
            i = R.id.inauspicious;
            LinearLayout inauspiciousContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.inauspicious);
            if (inauspiciousContainer != null) {
                i = R.id.title;
                AvenirText title = (AvenirText) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    i = R.id.loading;
                    ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loading != null) {
                        // The root view is cast to NestedScrollView, so the layout's root must be
                        // one.
                        binding = new VariantRootBinding((NestedScrollView) view, auspiciousContainer, inauspiciousContainer, loading);
                        return view;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the same HouseCuspViewModel is shared with the activity's
        // other fragments and kept across configuration changes.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(HouseCuspViewModel.class);
        viewModel.fetchHouseCuspDetails();
        // Both observers use the view lifecycle owner, so they are removed when the view is
        // destroyed, and a recreated view registers fresh ones.
        viewModel.result.observe(getViewLifecycleOwner(), new BhavaObserver(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new BhavaObserver(this, 1));
    }
}
