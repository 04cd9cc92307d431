/*
 * Inflates the favourable point form, checks that each required view in it exists, and keeps the
 * container and fourteen text views in an AppBarFormBinding. The checks run as one nested chain in
 * onCreateView: each step records the ID it is about to look up, so any failure falls through to a
 * single throw that names that view. onViewCreated then starts a fetch and registers two
 * NumerologyObserver instances. Each gets this fragment, so it can reach the fragment's public
 * fields.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import app.astro.util.FavPointViewModel;
import app.binding.AppBarFormBinding;
import com.sellara.calrolix.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

/**
 * Shows the favourable point details. The activity captured in onAttach serves as ViewModel
 * scope; the fragment's view lifecycle owns the observers.
 */
public class LagnaFragment extends BaseAstroFragment {
    /**
     * Null until onCreateView succeeds; then it holds the root, the container and the text views
     * value1 to value14.
     */
    public AppBarFormBinding binding;

    /**
     * Set in onViewCreated; LagnaDialogListener calls fetchFavPointDetails on it to retry.
     */
    public FavPointViewModel viewModel;
    /**
     * Stays null if the attached context is not an Activity. onViewCreated casts it to
     * FragmentActivity, so the fragment expects to be hosted by one.
     */
    public Activity activity;

    @Override
    public final void onAttach(@NonNull Context context) {
        // Runs before onCreateView and onViewCreated, so when the host is an Activity, activity is
        // available to both later steps.
        super.onAttach(context);
        // The returned instance is discarded.
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inflated view only when all required views are present. Otherwise it throws,
        // so a layout missing one of them fails when the view is created, not later in the
        // observers.
        View view = inflater.inflate(R.layout.fragment_form_base, container, false);
        // i is updated before every lookup, so at the throw it holds the ID that failed; if the
        // container is missing, the message names R.id.auspicious.
        int i = R.id.auspicious;
        // Each result is cast to the expected view class; a view of another class at that ID fails
        // with ClassCastException and does not reach the throw.
        LinearLayout viewContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.auspicious);
        if (viewContainer != null) {
            i = 2131428215;
            // Lookups like this one are checked for presence only: their views must exist but are
            // not passed to the binding.
            if ((AvenirText) ViewBindings.findChildViewById(view, 2131428215) != null) {
                i = 2131428216;
                // Lookups assigned to a variable, value1 to value14, are kept and handed to the
                // binding in this order.
                AvenirText value1 = (AvenirText) ViewBindings.findChildViewById(view, 2131428216);
                if (value1 != null) {
                    i = 2131428343;
                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131428343) != null) {
                        i = 2131428344;
                        AvenirText value2 = (AvenirText) ViewBindings.findChildViewById(view, 2131428344);
                        if (value2 != null) {
                            i = 2131428416;
                            if ((AvenirText) ViewBindings.findChildViewById(view, 2131428416) != null) {
                                i = 2131428417;
                                AvenirText value3 = (AvenirText) ViewBindings.findChildViewById(view, 2131428417);
                                if (value3 != null) {
                                    i = 2131428418;
                                    // value3 and value4 come from two lookups in a row, with no
                                    // presence-only check between them.
                                    AvenirText value4 = (AvenirText) ViewBindings.findChildViewById(view, 2131428418);
                                    if (value4 != null) {
                                        i = 2131428419;
                                        if ((AvenirText) ViewBindings.findChildViewById(view, 2131428419) != null) {
                                            i = 2131428420;
                                            AvenirText value5 = (AvenirText) ViewBindings.findChildViewById(view, 2131428420);
                                            if (value5 != null) {
                                                i = 2131428421;
                                                // value5 and value6 are likewise consecutive.
                                                AvenirText value6 = (AvenirText) ViewBindings.findChildViewById(view, 2131428421);
                                                if (value6 != null) {
                                                    i = 2131428422;
                                                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131428422) != null) {
                                                        i = 2131428423;
                                                        AvenirText value7 = (AvenirText) ViewBindings.findChildViewById(view, 2131428423);
                                                        if (value7 != null) {
                                                            i = 2131428424;
                                                            if ((AvenirText) ViewBindings.findChildViewById(view, 2131428424) != null) {
                                                                i = 2131428425;
                                                                AvenirText value8 = (AvenirText) ViewBindings.findChildViewById(view, 2131428425);
                                                                if (value8 != null) {
                                                                    i = 2131428426;
                                                                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131428426) != null) {
                                                                        i = 2131428427;
                                                                        AvenirText value9 = (AvenirText) ViewBindings.findChildViewById(view, 2131428427);
                                                                        if (value9 != null) {
                                                                            i = 2131428504;
                                                                            if ((AvenirText) ViewBindings.findChildViewById(view, 2131428504) != null) {
                                                                                i = 2131428505;
                                                                                AvenirText value10 = (AvenirText) ViewBindings.findChildViewById(view, 2131428505);
                                                                                if (value10 != null) {
                                                                                    i = 2131429063;
                                                                                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131429063) != null) {
                                                                                        i = 2131429065;
                                                                                        AvenirText value11 = (AvenirText) ViewBindings.findChildViewById(view, 2131429065);
                                                                                        if (value11 != null) {
                                                                                            i = 2131429093;
                                                                                            if ((AvenirText) ViewBindings.findChildViewById(view, 2131429093) != null) {
                                                                                                i = 2131429094;
                                                                                                AvenirText value12 = (AvenirText) ViewBindings.findChildViewById(view, 2131429094);
                                                                                                if (value12 != null) {
                                                                                                    i = 2131429612;
                                                                                                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131429612) != null) {
                                                                                                        i = 2131429613;
                                                                                                        AvenirText value13 = (AvenirText) ViewBindings.findChildViewById(view, 2131429613);
                                                                                                        if (value13 != null) {
                                                                                                            i = 2131429614;
                                                                                                            if ((AvenirText) ViewBindings.findChildViewById(view, 2131429614) != null) {
                                                                                                                i = 2131429615;
                                                                                                                AvenirText value14 = (AvenirText) ViewBindings.findChildViewById(view, 2131429615);
                                                                                                                if (value14 != null) {
                                                                                                                    // Built only once every lookup has succeeded, with
                                                                                                                    // the root cast to NestedScrollView; value1 to
                                                                                                                    // value14 go in the order they were found.
                                                                                                                    binding = new AppBarFormBinding((NestedScrollView) view, viewContainer, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, 0);
                                                                                                                    // Returning here skips the throw, and binding is now
                                                                                                                    // non-null for the observers.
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
                }
            }
        }
        // Any failed check in the chain ends up here with i still holding the ID just looked up;
        // getResourceName turns that ID into the resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so fragments of the same activity share one FavPointViewModel,
        // and it outlives this view.
        viewModel =
                ViewModelProviders.of((FragmentActivity) activity).get(FavPointViewModel.class);
        // Runs each time the view is created, so returning to this fragment fetches again.
        viewModel.fetchFavPointDetails();
        // Kind 0 handles the result and kind 1 the loading flag. Both are tied to the view
        // lifecycle, so they are removed when the view is destroyed.
        viewModel.result.observe(getViewLifecycleOwner(), new NumerologyObserver(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new NumerologyObserver(this, 1));
    }
}
