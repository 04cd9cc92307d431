/*
 * Builds a screen from a radio group, a table and a progress bar, and checks that every required
 * child view exists before wrapping them in a ProfileCardBinding. Once the view exists, it takes
 * an activity-scoped SarvashtakViewModel and starts loading. It hands the result and loading
 * streams to SarvashtakObserver instances, while radio changes go to a TabCheckListener.
 * createCell builds one centered, single-line TextView for a table row. Everything after onAttach
 * depends on the activity stored there, since the view model, the preferences and the cells are
 * all taken from it.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

import app.binding.ProfileCardBinding;
import listeners.TabCheckListener;
import app.astro.util.SarvashtakViewModel;

/**
 * Fragment with a radio group, a table and a progress bar, held in a ProfileCardBinding. It reads
 * its data from a SarvashtakViewModel that is shared through the host activity.
 */
public class FriendshipPagerFragment extends BaseAstroFragment {
    public final int[] signValues = new int[12];
    public SharedPreferences sharedPref;
    public int signId;
    public Activity activity;
    public SarvashtakViewModel viewModel;
    public ProfileCardBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Obtains the analytics instance for this context; the returned object is not kept.
        FirebaseAnalytics.getInstance(context);
        // activity stays null when the context is not an Activity, and onViewCreated relies on it
        // being set.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(2131625007, container, false);
        // id always holds the ID of the lookup about to run, so when a lookup returns null the
        // exception below names exactly that view.
        int id = 2131427809;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131427809);
        if (frameLayout != null) {
            id = 2131428837;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
            if (progressBar != null) {
                id = 2131429719;
                RadioButton firstOption = (RadioButton) ViewBindings.findChildViewById(view, 2131429719);
                if (firstOption != null) {
                    id = 2131429720;
                    // This view and the one checked further down only have to exist; neither is
                    // passed to the binding.
                    if (ViewBindings.findChildViewById(view, 2131429720) != null) {
                        id = 2131429728;
                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131429728);
                        if (radioGroup != null) {
                            id = 2131430022;
                            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131430022);
                            if (tableLayout != null) {
                                id = 2131430023;
                                if (ViewBindings.findChildViewById(view, 2131430023) != null) {
                                    id = 2131430027;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                            2131430027);
                                    if (linearLayout != null) {
                                        // The inflated root must be a NestedScrollView for this
                                        // cast to succeed.
                                        NestedScrollView root = (NestedScrollView) view;
                                        binding = new ProfileCardBinding(root, frameLayout, progressBar, firstOption,
                                                radioGroup, tableLayout, linearLayout);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null; getResourceName turns the remembered ID into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the activity means every fragment of the same activity that asks for this
        // class gets the same view model instance.
        viewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(SarvashtakViewModel.class);
        // After the preferences are read, the first option is checked before the change listener
        // is attached at the end, so this initial check does not reach TabCheckListener.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        ((RadioButton) binding.valueText).setChecked(true);
        // Loading starts before the observers are added; LiveData still delivers its latest value
        // to an observer when it becomes active, so an early result is not lost.
        viewModel.loadData();
        // Observers are bound to the view's lifecycle. They are removed when this fragment's view
        // is destroyed.
        viewModel.result.observe(getViewLifecycleOwner(), new SarvashtakObserver(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new SarvashtakObserver(this, 1));
        ((RadioGroup) binding.titleText).setOnCheckedChangeListener(new TabCheckListener(this, 2));
    }

    /**
     * Padding values go to setPadding in left, top, right, bottom order. textSize is in sp.
     * Heading cells are bold with a tinted background. Every cell is
     * limited to one line.
     */
    public final TextView createCell(String text, TableRow.LayoutParams params, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int textSize, boolean heading) {
        TextView tv = new TextView(activity);
        tv.setLayoutParams(params);
        tv.setMaxLines(1);
        // The padding values are in pixels, as setPadding takes them, unlike the text size below.
        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Non-heading cells keep the default typeface and get no background color.
        if (heading) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setBackgroundColor(Color.parseColor("#b2dfdb"));
        }
        return tv;
    }

}
