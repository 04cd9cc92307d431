/*
 * Hosts the sollanix screen. It binds the layout's views, fills the planet spinner, and links an
 * activity-scoped SollanixViewModel to two SollanixObserver instances. Those observers draw the
 * chart and table and drive the progress indicators. onAttach has to store the activity before
 * onViewCreated and createCell run, since both read it. The observers and dialog listeners read
 * and write the public fields (binding, sharedPref, display, totals, tab and str) and build cells
 * through createCell.
 */
package app.sollanix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import app.astro.util.SollanixViewModel;
import app.binding.MixedLayoutBinding;
import app.chart.SpinnerItemSelectedListener;
import listeners.TabCheckListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;

/**
 * Shows the sollanix chart and the points table. Fields are public because the observers and
 * listeners in this package read and fill them directly.
 */
public class SollanixFragment extends BaseAstroFragment {
    /**
     * Spinner entries: eight localized strings, shown in this order.
     */
    public String[] spin_array1;
    /**
     * The eight per-planet keys, from sun to ascendant.
     */
    public String[] planetKeys;
    /**
     * Planet key that the retry button passes to fetchSollanixDetails; starts as the first entry
     * of planetKeys.
     */
    public String str;
    /**
     * Holds sign_id from the last successfully parsed result. The chart uses it, and the totals
     * rotation starts from it.
     */
    public int tab;
    /**
     * Non-cancelable dialog that the loading observer shows while loading and dismisses once
     * loading is done.
     */
    public ProgressDialog progressDialog;
    /**
     * Default display, whose width becomes the chart's height.
     */
    public Display display;
    public SharedPreferences sharedPref;
    public Activity activity;
    public MixedLayoutBinding binding;
    public SollanixViewModel viewModel;
    /**
     * Chart totals, one slot per sign. Each successful result overwrites them in place in rotated
     * order.
     */
    public final int[] totals = new int[12];

    /**
     * The context is kept only when it is an Activity. Otherwise activity stays null, and
     * onViewCreated, which dereferences it, throws NullPointerException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        FirebaseAnalytics.getInstance(context);
    }

    /**
     * Inflates the layout and looks up each required child in turn. id is updated before each
     * lookup, so the first missing view is the one named in the exception. The two RadioButtons
     * are only checked for presence and are not passed to the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(2131625006, viewGroup, false);
        int id = 2131427800;
        if ((RadioButton) ViewBindings.findChildViewById(viewInflate, 2131427800) != null) {
            id = 2131427809;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, 2131427809);
            if (frameLayout != null) {
                id = 2131428023;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131428023);
                if (linearLayout != null) {
                    id = 2131428837;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, 2131428837);
                    if (progressBar != null) {
                        id = 2131428840;
                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(viewInflate, 2131428840);
                        if (progressBar2 != null) {
                            id = 2131429450;
                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(viewInflate, 2131429450);
                            if (spinner != null) {
                                id = 2131430019;
                                if ((RadioButton) ViewBindings.findChildViewById(viewInflate, 2131430019) != null) {
                                    id = 2131430022;
                                    TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(viewInflate, 2131430022);
                                    if (tableLayout != null) {
                                        id = 2131430023;
                                        TableLayout tableLayout2 = (TableLayout) ViewBindings.findChildViewById(viewInflate, 2131430023);
                                        if (tableLayout2 != null) {
                                            id = 2131430027;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131430027);
                                            if (linearLayout2 != null) {
                                                id = 2131430264;
                                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(viewInflate, 2131430264);
                                                if (radioGroup != null) {
                                                    NestedScrollView rootView;
                                                    this.binding = new MixedLayoutBinding(rootView = (NestedScrollView) viewInflate, frameLayout, linearLayout, progressBar, progressBar2, spinner, tableLayout, tableLayout2, linearLayout2, radioGroup);
                                                    return rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null. id still holds that view's resource
        // ID, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    /**
     * Relies on onAttach having stored the activity.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Casting to FragmentActivity scopes the view model to the activity, so every caller in
        // that activity gets the same instance and its data. Any other Activity type throws
        // ClassCastException.
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(SollanixViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        this.progressDialog = progressDialog;
        progressDialog.setMessage(this.activity.getResources().getString(2132018605));
        // Not cancelable, so the user cannot close it by pressing back while loading.
        this.progressDialog.setCancelable(false);
        this.spin_array1 = new String[]{this.activity.getResources().getString(2132019368), this.activity.getResources().getString(2132018190), this.activity.getResources().getString(2132018128), this.activity.getResources().getString(2132018176), this.activity.getResources().getString(2132017940), this.activity.getResources().getString(2132019550), this.activity.getResources().getString(2132018766), this.activity.getResources().getString(2132017297)};
        this.planetKeys = new String[]{"sun", "moon", "mars", "mercury", "jupiter", "venus", "saturn", "ascendant"};
        // The retry button in SollanixDialogClickListener sends whatever str holds at click time.
        this.str = this.planetKeys[0];
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.display = this.activity.getWindowManager().getDefaultDisplay();
        ProgressBar progressBar = new ProgressBar(this.activity);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setIndeterminate(true);
        // The spinner lists spin_array1 in order. Its selection and the radio group are handled by
        // listeners built with this fragment and a mode number.
        ArrayAdapter adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, this.spin_array1);
        ((Spinner) this.binding.optionView).setAdapter(adapter);
        ((RadioGroup) this.binding.bottomView).setOnCheckedChangeListener(new TabCheckListener(this, 1));
        ((Spinner) this.binding.optionView).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 3));
        // The fragment's view is the lifecycle owner, so these observers follow this fragment
        // view's lifecycle. Mode 0 handles results and mode 1 handles the loading
        // flag.
        this.viewModel.resultData.observe(getViewLifecycleOwner(), new SollanixObserver(this, 0));
        // A LiveData that already holds a value delivers it to a newly active observer, so
        // recreating the view redraws the last result and loading state.
        this.viewModel.loadingDone.observe(getViewLifecycleOwner(), new SollanixObserver(this, 1));
    }

    /**
     * Builds one single-line table cell. A bold cell also gets the #b2dfdb background.
     */
    public final TextView createCell(String text, TableRow.LayoutParams layoutParams, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int textSize, boolean isBold) {
        // The caller's layoutParams is applied as given. The observers pass one shared instance
        // per column kind, so a cell's width comes from that instance's weight.
        TextView textView = new TextView(this.activity);
        textView.setLayoutParams(layoutParams);
        // Limited to one line, so longer text does not make the row taller.
        textView.setMaxLines(1);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // textSize is taken as sp, so it scales with the system font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (isBold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setBackgroundColor(Color.parseColor("#b2dfdb"));
        }
        return textView;
    }
}
