/*
 * Shows a single report screen. It inflates a layout, checks that every required child view exists
 * and wraps them in a MixedLayoutBinding. Then onViewCreated gets an activity-scoped
 * KaalSarpDoshaViewModel, requests the details and observes its result and loading LiveData
 * through ReportObserver. The host activity is captured in onAttach and is later read, along with
 * the binding and view model, straight from the public fields by the observers and dialog
 * listeners. onAttach, onCreateView and onViewCreated run in that order, so activity and binding
 * are set before the view model is used.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import app.astro.ui.ClickRouter;
import app.astro.util.KaalSarpDoshaViewModel;
import app.binding.MixedLayoutBinding;
import app.biorhythm.BiorhythmData;

public class ReportFragment extends BaseAstroFragment {
    /**
     * Set only when the attach context is an Activity; otherwise it stays null.
     */
    public Activity activity;
    /**
     * Not assigned anywhere in this class.
     */
    public BiorhythmData helper;
    /**
     * Built in onCreateView; the observers read every view through it.
     */
    public MixedLayoutBinding binding;
    /**
     * Shared with the host activity's other users of the same view model class, since it is scoped
     * to the activity.
     */
    public KaalSarpDoshaViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // The returned instance is discarded; the call only makes sure analytics is initialised
        // for this context.
        FirebaseAnalytics.getInstance(context);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(2131624538, viewGroup, false);
        // i always holds the id currently being looked up, so a missing view is named in the
        // exception below.
        int i = 2131428287;
        AvenirText avenirText = (AvenirText) ViewBindings.findChildViewById(inflate, 2131428287);
        if (avenirText != null) {
            i = 2131428288;
            AvenirText avenirText2 = (AvenirText) ViewBindings.findChildViewById(inflate, 2131428288);
            if (avenirText2 != null) {
                i = 2131428443;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131428443);
                if (imageView != null) {
                    i = 2131428608;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131428608);
                    if (relativeLayout != null) {
                        i = 2131428739;
                        AvenirText avenirText3 = (AvenirText) ViewBindings.findChildViewById(inflate, 2131428739);
                        if (avenirText3 != null) {
                            i = 2131428740;
                            AvenirText avenirText4 = (AvenirText) ViewBindings.findChildViewById(inflate, 2131428740);
                            if (avenirText4 != null) {
                                i = 2131428837;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131428837);
                                if (progressBar != null) {
                                    i = 2131429045;
                                    // This view and the ones at the next three lookups must exist
                                    // but are not kept in the binding.
                                    if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131429045)) != null) {
                                        i = 2131429654;
                                        AvenirText avenirText5 = (AvenirText) ViewBindings.findChildViewById(inflate, 2131429654);
                                        if (avenirText5 != null) {
                                            i = 2131429820;
                                            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, 2131429820);
                                            if (cardView != null) {
                                                i = 2131429863;
                                                if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131429863)) != null) {
                                                    i = 2131430163;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131430163)) != null) {
                                                        i = 2131430371;
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131430371)) != null) {
                                                            // The root is cast to CoordinatorLayout, so the
                                                            // layout's top-level element must be one.
                                                            this.binding = new MixedLayoutBinding((CoordinatorLayout) inflate, avenirText, avenirText2, imageView, relativeLayout, avenirText3, avenirText4, progressBar, avenirText5, cardView);
                                                            return inflate;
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
            }
        }
        // Reached only when one lookup returns null, and reports the resource name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The activity is cast to FragmentActivity, so the host must be one for the view model
        // lookup to work.
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(KaalSarpDoshaViewModel.class);
        ((CardView) this.binding.bottomView).setOnClickListener(new ClickRouter(this, 12));
        // The request starts before the observers are registered; LiveData delivers the latest
        // value once observe is called.
        this.viewModel.fetchKaalSarpDoshaDetails();
        // Both observers are bound to this fragment's view lifecycle.
        this.viewModel.result.observe(getViewLifecycleOwner(), new ReportObserver(this, 0));
        // Kind 0 handles the ApiResult and kind 1 the Boolean loading flag.
        this.viewModel.loading.observe(getViewLifecycleOwner(), new ReportObserver(this, 1));
    }
}
