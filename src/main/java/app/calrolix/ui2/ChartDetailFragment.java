/*
 * Shows a dashboard card. onCreateView inflates the layout, checks one by one that each required
 * child view exists, and builds a CardScrollBinding from the root and the views it keeps.
 * onViewCreated then gets a DashboardViewModel scoped to this fragment, asks it to load, and
 * observes its dashboardData with a ResultObserver tied to the view lifecycle.
 * HomeNavigationListener uses the public hostActivity and viewModel fields to open the home page
 * or load again.
 */
package app.calrolix.ui2;

import app.binding.CardScrollBinding;
import app.payment2.DashboardViewModel;
import ui.callbacks.ResultObserver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import com.sellara.calrolix.utils.AvenirText;

public class ChartDetailFragment extends Fragment {
    /**
     * Set only when every required view was found; otherwise onCreateView throws before assigning
     * it.
     */
    public CardScrollBinding binding;
    public Activity hostActivity;
    public DashboardViewModel viewModel;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root of this layout is cast to NestedScrollView, but only after every check below
        // passes.
        View inflate = layoutInflater.inflate(2131624482, viewGroup, false);
        // id of the view looked up last, reported when that view is missing
        int missingId = 2131427391;
        // Each lookup runs only if the one before it succeeded, so the first missing view ends the
        // chain. At that point missingId holds the id that was just looked up, and that id is
        // reported below. For example, if the first two views exist but the container does not,
        // missingId is 2131428018 when the chain stops.
        AvenirText firstText = (AvenirText) ViewBindings.findChildViewById(inflate, 2131427391);
        if (firstText != null) {
            missingId = 2131427568;
            AvenirText secondText = (AvenirText) ViewBindings.findChildViewById(inflate, 2131427568);
            if (secondText != null) {
                missingId = 2131428018;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428018);
                if (container != null) {
                    missingId = 2131428134;
                    // Some views are only checked for presence and are not passed to the binding.
                    if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131428134)) != null) {
                        missingId = 2131428407;
                        if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131428407)) != null) {
                            missingId = 2131428591;
                            if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131428591)) != null) {
                                missingId = 2131428805;
                                if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131428805)) != null) {
                                    missingId = 2131428810;
                                    View childView = ViewBindings.findChildViewById(inflate, 2131428810);
                                    if (childView != null) {
                                        missingId = 2131428837;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131428837);
                                        if (progressBar != null) {
                                            missingId = 2131428999;
                                            AvenirText thirdText = (AvenirText) ViewBindings.findChildViewById(inflate, 2131428999);
                                            if (thirdText != null) {
                                                missingId = 2131429056;
                                                AvenirText fourthText = (AvenirText) ViewBindings.findChildViewById(inflate, 2131429056);
                                                if (fourthText != null) {
                                                    missingId = 2131429353;
                                                    if (((AvenirText) ViewBindings.findChildViewById(inflate, 2131429353)) != null) {
                                                        missingId = 2131429985;
                                                        AvenirText fifthText = (AvenirText) ViewBindings.findChildViewById(inflate, 2131429985);
                                                        if (fifthText != null) {
                                                            NestedScrollView rootView = (NestedScrollView) inflate;
                                                            // The binding receives nine views: the root plus
                                                            // eight children. The views that were only checked
                                                            // for presence are left out.
                                                            this.binding = new CardScrollBinding(rootView, firstText, secondText, container, childView, progressBar, thirdText, fourthText, fifthText);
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message, and it throws Resources.NotFoundException instead if the id is
        // unknown.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance is
        // returned when the view is recreated while the fragment lives.
        DashboardViewModel dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        this.viewModel = dashboardViewModel;
        // loadDashboard runs on every onViewCreated, so a recreated view starts a new load.
        dashboardViewModel.loadDashboard();
        // Observed with the view lifecycle as owner, so the observer is removed when this view
        // is destroyed.
        this.viewModel.dashboardData.observe(getViewLifecycleOwner(), new ResultObserver(this, 2));
    }
}
