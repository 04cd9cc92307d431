/*
 * Shows a details screen fed by AstroDetailsViewModel. onAttach stores the activity, both as an
 * Activity and as its NavigationHost. onCreateView inflates the layout and checks 37 child views
 * in a fixed order, then wraps the root and 20 of those views in a CalrolixScrollBinding.
 * onViewCreated starts a fetch, attaches NakshatraDetailsObserver instances for the data and
 * loading streams, and routes the button to a ClickRouter. showDialog builds the error dialog,
 * whose buttons reach back into this fragment's activity, host and viewModel through
 * ErrorDialogOptionListener.
 */
package app.sollanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import app.astro.ui.ClickRouter;
import app.astro.util.AstroDetailsViewModel;
import app.binding.CalrolixScrollBinding;
import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The listener and observer classes read these public fields directly, and no constructor sets any
 * of them.
 */
public class NakshatraDetailsFragment extends BaseAstroFragment {
    /**
     * Stored in onAttach and used as the dialog context, as the finish target in
     * ErrorDialogOptionListener and as the owner of the activity-scoped ViewModel.
     */
    public Activity activity;
    public CalrolixScrollBinding binding;
    /**
     * Same object as activity, typed as NavigationHost; ErrorDialogOptionListener casts it further
     * to AllScreenModify to reset the pager.
     */
    public NavigationHost host;
    /**
     * Obtained in onViewCreated; ErrorDialogOptionListener reads its loading LiveData and
     * repository and calls fetchAstroDetails on it.
     */
    public AstroDetailsViewModel viewModel;

    /**
     * Builds and shows a cancelable two-button dialog. Both buttons get an
     * ErrorDialogOptionListener with the same option, which decides what each button does. The last
     * constructor argument, 0 or 1, tells the listener which button it belongs to.
     */
    public static void showDialog(NakshatraDetailsFragment fragment, String message, String positive, String negative, int option) {
        // The activity stored in onAttach is the builder's context, so this must run while the
        // fragment is attached.
        AlertDialog.Builder alertD = new AlertDialog.Builder(fragment.activity);
        alertD.setMessage(message);
        alertD.setCancelable(true);
        // With option 0, as NakshatraDetailsObserver passes, the positive button finishes the
        // activity and the negative one refetches; with option 1, the positive button clears the
        // stored rows and resets the pager, and the negative one only closes.
        alertD.setPositiveButton(positive, new ErrorDialogOptionListener(fragment, option, 0));
        alertD.setNegativeButton(negative, new ErrorDialogOptionListener(fragment, option, 1));
        // The dialog reference is not kept; setCancelable(true) lets the back key dismiss it
        // without running either listener.
        alertD.create().show();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Fragment requires the super call; without it the attach fails with
        // SuperNotCalledException.
        super.onAttach(context);
        // getInstance creates the shared analytics instance on first use; the returned instance is
        // not kept.
        FirebaseAnalytics.getInstance(context);
        // For a non-Activity context, activity and host are both left unset.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            // This cast runs for every Activity context, so attaching to an activity that does not
            // implement NavigationHost throws ClassCastException.
            this.host = (NavigationHost) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so inflate returns the layout's own root, which the binding later
        // casts to NestedScrollView.
        View view = inflater.inflate(2131624472, container, false);
        // i is set to each ID just before its lookup, so after the first failed lookup it still
        // holds that ID for the error message.
        int i = 2131427566;
        // This view only has to exist; the result is neither stored nor passed to the binding.
        if (((AvenirText) ViewBindings.findChildViewById(view, 2131427566)) != null) {
            i = 2131427567;
            // Kept as the first child argument of CalrolixScrollBinding, right after the root.
            AvenirText avenirText = (AvenirText) ViewBindings.findChildViewById(view, 2131427567);
            if (avenirText != null) {
                i = 2131427796;
                // The chain often pairs a presence-only lookup like this one with a kept lookup
                // that follows it.
                if (((AvenirText) ViewBindings.findChildViewById(view, 2131427796)) != null) {
                    i = 2131427797;
                    // Kept as the second child argument.
                    AvenirText avenirText2 = (AvenirText) ViewBindings.findChildViewById(view, 2131427797);
                    if (avenirText2 != null) {
                        i = 2131427927;
                        // The only FancyButton in the chain, kept as the third child argument.
                        FancyButton fancyButton = (FancyButton) ViewBindings.findChildViewById(view, 2131427927);
                        if (fancyButton != null) {
                            i = 2131428023;
                            // Same ID as the container lookup in HouseTableFragment and
                            // PlanetTableFragment, although each of the three fragments inflates a
                            // different layout.
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428023);
                            if (linearLayout != null) {
                                i = 2131428516;
                                if (((AvenirText) ViewBindings.findChildViewById(view, 2131428516)) != null) {
                                    i = 2131428517;
                                    // Kept as the fifth child argument.
                                    AvenirText avenirText3 = (AvenirText) ViewBindings.findChildViewById(view, 2131428517);
                                    if (avenirText3 != null) {
                                        i = 2131428744;
                                        if (((AvenirText) ViewBindings.findChildViewById(view, 2131428744)) != null) {
                                            i = 2131428746;
                                            AvenirText avenirText4 = (AvenirText) ViewBindings.findChildViewById(view, 2131428746);
                                            if (avenirText4 != null) {
                                                i = 2131428837;
                                                // Same ID as the progress bar in both table
                                                // fragments; kept as the seventh child argument,
                                                // between two text views.
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
                                                if (progressBar != null) {
                                                    i = 2131429042;
                                                    if (((AvenirText) ViewBindings.findChildViewById(view, 2131429042)) != null) {
                                                        i = 2131429043;
                                                        AvenirText avenirText5 = (AvenirText) ViewBindings.findChildViewById(view, 2131429043);
                                                        if (avenirText5 != null) {
                                                            i = 2131429045;
                                                            // If this lookup fails, the exception names only
                                                            // this ID; the views already found are dropped along
                                                            // with the inflated layout.
                                                            if (((AvenirText) ViewBindings.findChildViewById(view, 2131429045)) != null) {
                                                                i = 2131429047;
                                                                AvenirText avenirText6 = (AvenirText) ViewBindings.findChildViewById(view, 2131429047);
                                                                if (avenirText6 != null) {
                                                                    i = 2131429048;
                                                                    if (((AvenirText) ViewBindings.findChildViewById(view, 2131429048)) != null) {
                                                                        i = 2131429049;
                                                                        AvenirText avenirText7 = (AvenirText) ViewBindings.findChildViewById(view, 2131429049);
                                                                        if (avenirText7 != null) {
                                                                            i = 2131429058;
                                                                            if (((AvenirText) ViewBindings.findChildViewById(view, 2131429058)) != null) {
                                                                                i = 2131429059;
                                                                                AvenirText avenirText8 = (AvenirText) ViewBindings.findChildViewById(view, 2131429059);
                                                                                if (avenirText8 != null) {
                                                                                    i = 2131429317;
                                                                                    if (((AvenirText) ViewBindings.findChildViewById(view, 2131429317)) != null) {
                                                                                        i = 2131429318;
                                                                                        // Kept as the twelfth child argument; the next two
                                                                                        // lookups break the pairing.
                                                                                        AvenirText avenirText9 = (AvenirText) ViewBindings.findChildViewById(view, 2131429318);
                                                                                        if (avenirText9 != null) {
                                                                                            i = 2131429854;
                                                                                            // This lookup and the next one are both
                                                                                            // presence-only.
                                                                                            if (((AvenirText) ViewBindings.findChildViewById(view, 2131429854)) != null) {
                                                                                                i = 2131429856;
                                                                                                if (((AvenirText) ViewBindings.findChildViewById(view, 2131429856)) != null) {
                                                                                                    i = 2131429857;
                                                                                                    // This lookup and the next one are both kept, as the
                                                                                                    // thirteenth and fourteenth child arguments.
                                                                                                    AvenirText avenirText10 = (AvenirText) ViewBindings.findChildViewById(view, 2131429857);
                                                                                                    if (avenirText10 != null) {
                                                                                                        i = 2131429860;
                                                                                                        AvenirText avenirText11 = (AvenirText) ViewBindings.findChildViewById(view, 2131429860);
                                                                                                        if (avenirText11 != null) {
                                                                                                            i = 2131430055;
                                                                                                            if (((AvenirText) ViewBindings.findChildViewById(view, 2131430055)) != null) {
                                                                                                                i = 2131430056;
                                                                                                                AvenirText avenirText12 = (AvenirText) ViewBindings.findChildViewById(view, 2131430056);
                                                                                                                if (avenirText12 != null) {
                                                                                                                    i = 2131430301;
                                                                                                                    if (((AvenirText) ViewBindings.findChildViewById(view, 2131430301)) != null) {
                                                                                                                        i = 2131430302;
                                                                                                                        AvenirText avenirText13 = (AvenirText) ViewBindings.findChildViewById(view, 2131430302);
                                                                                                                        if (avenirText13 != null) {
                                                                                                                            i = 2131430317;
                                                                                                                            if (((AvenirText) ViewBindings.findChildViewById(view, 2131430317)) != null) {
                                                                                                                                i = 2131430318;
                                                                                                                                AvenirText avenirText14 = (AvenirText) ViewBindings.findChildViewById(view, 2131430318);
                                                                                                                                if (avenirText14 != null) {
                                                                                                                                    i = 2131430408;
                                                                                                                                    if (((AvenirText) ViewBindings.findChildViewById(view, 2131430408)) != null) {
                                                                                                                                        i = 2131430410;
                                                                                                                                        AvenirText avenirText15 = (AvenirText) ViewBindings.findChildViewById(view, 2131430410);
                                                                                                                                        if (avenirText15 != null) {
                                                                                                                                            i = 2131430411;
                                                                                                                                            if (((AvenirText) ViewBindings.findChildViewById(view, 2131430411)) != null) {
                                                                                                                                                i = 2131430412;
                                                                                                                                                // Kept as the nineteenth child argument.
                                                                                                                                                AvenirText avenirText16 = (AvenirText) ViewBindings.findChildViewById(view, 2131430412);
                                                                                                                                                if (avenirText16 != null) {
                                                                                                                                                    i = 2131430420;
                                                                                                                                                    if (((AvenirText) ViewBindings.findChildViewById(view, 2131430420)) != null) {
                                                                                                                                                        i = 2131430421;
                                                                                                                                                        // The last lookup; reaching its success branch means
                                                                                                                                                        // all 37 IDs were found.
                                                                                                                                                        AvenirText avenirText17 = (AvenirText) ViewBindings.findChildViewById(view, 2131430421);
                                                                                                                                                        if (avenirText17 != null) {
                                                                                                                                                            // The root plus the 20 kept views, in lookup order;
                                                                                                                                                            // the presence-only views are not part of the
                                                                                                                                                            // binding.
                                                                                                                                                            this.binding = new CalrolixScrollBinding((NestedScrollView) view, avenirText, avenirText2, fancyButton, linearLayout, avenirText3, avenirText4, progressBar, avenirText5, avenirText6, avenirText7, avenirText8, avenirText9, avenirText10, avenirText11, avenirText12, avenirText13, avenirText14, avenirText15, avenirText16, avenirText17);
                                                                                                                                                            // binding is assigned only on this path, so a failed
                                                                                                                                                            // lookup never leaves a partly built binding in the
                                                                                                                                                            // field.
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
        // Reached only when a lookup returns null; getResourceName maps the ID held in i to its
        // package:type/name form for the message.
        String missingId = view.getResources().getResourceName(i);
        // Throwing instead of returning means the fragment never gets a view without a complete
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other fragments of that activity asking for
        // AstroDetailsViewModel get this same instance and its current data.
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(AstroDetailsViewModel.class);
        // The fetch starts before the observers attach; LiveData hands its latest value to an
        // observer once it becomes active, so an early result still reaches them.
        this.viewModel.fetchAstroDetails();
        // Both observers use the fragment's view lifecycle owner, so they are removed when the
        // view is destroyed.
        this.viewModel.data.observe(getViewLifecycleOwner(), new NakshatraDetailsObserver(this, 0));
        this.viewModel.loading.observe(getViewLifecycleOwner(), new NakshatraDetailsObserver(this, 1));
        // binding is already set, because onCreateView runs before onViewCreated; taps go to a
        // ClickRouter built with this fragment and the value 9.
        this.binding.submitButton.setOnClickListener(new ClickRouter(this, 9));
    }
}
