/*
 * Hosts a screen of four lagna texts and a karaka table. onAttach keeps the host activity.
 * onCreateView inflates the layout and checks every view it needs before it builds the binding.
 * onViewCreated gets the activity-scoped JaiminiViewModel, reads the default preferences, finds
 * the lagna text view, starts a fetch and registers two JaiminiObserver instances. The observers
 * build table rows through createCell and read preferences and lagnaText, so these fields must be
 * set before the first result arrives.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import app.astro.util.JaiminiViewModel;
import app.binding.ProfileCardBinding;
import com.sellara.calrolix.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

public class JaiminiFragment extends BaseAstroFragment {
    /**
     * Set in onCreateView. JaiminiObserver reads its root as the karaka table and its other fields
     * as the lagna texts, the progress bar and the content container.
     */
    public ProfileCardBinding binding;
    public AvenirText lagnaText;
    public SharedPreferences preferences;

    public JaiminiViewModel viewModel;
    /**
     * Stored only when the attached context is an Activity; createCell uses it as the Context for
     * new cells.
     */
    public Activity activity;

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
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Before each lookup, i takes that view's ID, so the exception at the end names the first
        // view that is missing.
        int i = R.id.auspicious;
        LinearLayout auspiciousContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.auspicious);
        if (auspiciousContainer != null) {
            i = R.id.divider;
            TableLayout tblParent = (TableLayout) ViewBindings.findChildViewById(view, R.id.divider);
            if (tblParent != null) {
                // Some lookups are only checked for presence and not kept: the view must exist
                // even though the binding does not receive it.
                i = 2131428735;
                if ((AvenirText) ViewBindings.findChildViewById(view, 2131428735) != null) {
                    i = 2131428741;
                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131428741) != null) {
                        i = 2131428742;
                        AvenirText title = (AvenirText) ViewBindings.findChildViewById(view, 2131428742);
                        if (title != null) {
                            i = R.id.loading;
                            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                            if (loading != null) {
                                i = 2131429277;
                                if ((AvenirText) ViewBindings.findChildViewById(view, 2131429277) != null) {
                                    i = 2131429278;
                                    AvenirText to_subscribe = (AvenirText) ViewBindings.findChildViewById(view, 2131429278);
                                    if (to_subscribe != null) {
                                        i = 2131430274;
                                        if ((AvenirText) ViewBindings.findChildViewById(view, 2131430274) != null) {
                                            i = 2131430275;
                                            AvenirText text = (AvenirText) ViewBindings.findChildViewById(view, 2131430275);
                                            if (text != null) {
                                                i = R.id.value;
                                                // R.id.value is only checked for presence here;
                                                // onViewCreated looks it up again to set lagnaText.
                                                if ((AvenirText) ViewBindings.findChildViewById(view, R.id.value) != null) {
                                                    // Built only after every check has passed, with the
                                                    // root cast to NestedScrollView.
                                                    binding=new ProfileCardBinding((NestedScrollView) view,auspiciousContainer,tblParent,title,loading,to_subscribe,text);
                                                    return view;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the view model is shared by the activity's fragments and
        // outlives a recreated view.
        viewModel = (JaiminiViewModel) ViewModelProviders.of((FragmentActivity) activity).get(JaiminiViewModel.class);
        // JaiminiObserver reads the font_size_type setting from these preferences to pick the
        // table's text size.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // onCreateView already required this view to exist, so lagnaText is non-null here.
        lagnaText = (AvenirText) view.findViewById(R.id.value);
        viewModel.fetchJaiminiDetails();
        // The observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.result.observe(getViewLifecycleOwner(), new JaiminiObserver(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new JaiminiObserver(this, 1));
    }

    /**
     * Makes one table cell. index is its column in the TableRow; the four paddings are left, top,
     * right and bottom in pixels; size is in sp, so a size of 14 gives 14sp text.
     */
    public final AvenirText createCell(int index, String text, String fontPath, int padding0, int padding1, int padding2, int padding3, int size) {
        AvenirText textView = new AvenirText(activity);
        textView.setLayoutParams(new TableRow.LayoutParams(index));
        textView.setFontPath(fontPath);
        textView.setPadding(padding0, padding1, padding2, padding3);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setText(text);
        return textView;
    }
}
