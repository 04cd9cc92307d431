/*
 * Shows one rudraksha entry (an image, a name and two text blocks), with a progress bar while
 * loading. onAttach keeps the host activity, onCreateView inflates and binds the layout, and
 * onViewCreated asks an activity-scoped RudrakshaDetailViewModel to load and attaches two
 * RudrakshaViewObserver instances, one for the result and one for the loading flag. Those
 * observers write into binding and call loadImage, and a failed load opens a dialog whose buttons
 * use RudrakshaDialogClickListener to close the activity or call loadData again. The order
 * matters: activity must be set before onViewCreated, and binding must exist before any observer
 * fires.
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import app.astro.ui.ClickRouter;
import app.astro.util.RudrakshaDetailViewModel;
import app.binding.MixedLayoutBinding;

/**
 * Its three public fields are read directly by the observer and dialog listener classes, so
 * renaming or hiding them breaks those classes.
 */
public class RudrakshaDetailFragment extends BaseAstroFragment {

    /**
     * The host activity is set in onAttach only when the context is an Activity and stays null
     * otherwise; the view-model lookup and every Glide call depend on it.
     */
    public Activity activity;
    /**
     * Set in onCreateView; the observers read its views, so it must exist before they receive any
     * data.
     */
    public MixedLayoutBinding binding;
    /**
     * Activity-scoped view model, also used by RudrakshaDialogClickListener to retry the load.
     */
    public RudrakshaDetailViewModel viewModel;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // The context is kept only when it is an Activity; onViewCreated later casts it to
        // FragmentActivity.
        if (context instanceof Activity){
            this.activity=(Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(2131624593, container, false);
        // i always holds the id being checked, so the exception below names the first required
        // view that is missing.
        int i = 2131427643;
        // Some children are only checked for presence and are not passed to the binding, yet
        // removing them from the layout still makes this method throw.
        if (ViewBindings.findChildViewById(inflate, 2131427643) != null) {
            i = 2131427718;
            if (ViewBindings.findChildViewById(inflate, 2131427718) != null) {
                i = 2131427723;
                CardView cardView = ViewBindings.findChildViewById(inflate, 2131427723);
                if (cardView != null) {
                    i = 2131427724;
                    if (ViewBindings.findChildViewById(inflate, 2131427724) != null) {
                        i = 2131428023;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, 2131428023);
                        if (linearLayout != null) {
                            i = 2131428073;
                            AvenirText avenirText = ViewBindings.findChildViewById(inflate, 2131428073);
                            if (avenirText != null) {
                                i = 2131428217;
                                if (ViewBindings.findChildViewById(inflate, 2131428217) != null) {
                                    i = 2131428591;
                                    if (ViewBindings.findChildViewById(inflate, 2131428591) != null) {
                                        i = 2131428813;
                                        View innerView = ViewBindings.findChildViewById(inflate, 2131428813);
                                        if (innerView != null) {
                                            i = 2131428814;
                                            View innerView2 = ViewBindings.findChildViewById(inflate, 2131428814);
                                            if (innerView2 != null) {
                                                i = 2131428837;
                                                ProgressBar progressBar = ViewBindings.findChildViewById(inflate, 2131428837);
                                                if (progressBar != null) {
                                                    i = 2131429608;
                                                    ImageView imageView = ViewBindings.findChildViewById(inflate, 2131429608);
                                                    if (imageView != null) {
                                                        i = 2131429609;
                                                        AvenirText firstText = ViewBindings.findChildViewById(inflate, 2131429609);
                                                        if (firstText != null) {
                                                            i = 2131429610;
                                                            AvenirText secondText = ViewBindings.findChildViewById(inflate, 2131429610);
                                                            if (secondText != null) {
                                                                i = 2131430128;
                                                                if (ViewBindings.findChildViewById(inflate, 2131430128) != null) {
                                                                    i = 2131430396;
                                                                    if (ViewBindings.findChildViewById(inflate, 2131430396) != null) {
                                                                        // The root must be a NestedScrollView, or this cast
                                                                        // throws ClassCastException.
                                                                        this.binding = new MixedLayoutBinding((NestedScrollView) inflate, cardView, linearLayout, avenirText, innerView, innerView2, progressBar, imageView, firstText, secondText);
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id held in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping to the activity means fragments in the same activity share one
        // RudrakshaDetailViewModel, and the cast fails if the host is not a FragmentActivity.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(RudrakshaDetailViewModel.class);


        // The load starts before the observers attach, and both observers are tied to the view
        // lifecycle owner, so they stop receiving updates once this fragment's view is destroyed.
        viewModel.loadData();
        viewModel.result.observe(getViewLifecycleOwner(),
                new RudrakshaViewObserver(this, 0));
        // The loading observer swaps the visibility of the progress bar and the content, while the
        // result observer fills the text and the image.
        viewModel.loading.observe(getViewLifecycleOwner(),
                new RudrakshaViewObserver(this, 1));
        ((CardView) binding.bottomView)
                .setOnClickListener(new ClickRouter(this, 14));
    }

    /**
     * Maps the server's image path to a remote image. The match is exact and case-sensitive, and
     * any path not listed falls back to a bundled drawable. A null imagePath throws on the string
     * switch.
     */
    public final void loadImage(ImageView imageView, String imagePath) {
        // Default options, with nothing set on them, are applied to every remote load.
        RequestOptions imageOptions = new RequestOptions();
        // -1 marks an unmatched path and sends the second switch to the bundled drawable.
        int i = -1;

        // The first switch maps each of twelve known paths to an index from 0 to 11, and the
        // second switch loads the remote image for that index, so both switches must be kept in
        // step when a path is added.
        switch (imagePath) {
            case "/img/10-mukhi2.jpg":
                i = 0;
                break;
            case "/img/8-mukhi2.jpg":
                i = 1;
                break;
            case "/img/five+fourteen.jpg":
                i = 2;
                break;
            case "/img/11-mukhi2.jpg":
                i = 3;
                break;
            case "/img/9-mukhi2.jpg":
                i = 4;
                break;
            case "/img/two+thirteen.jpg":
                i = 5;
                break;
            case "/img/six+ganesh.jpg":
                i = 6;
                break;
            case "/img/four+two.jpg":
                i = 7;
                break;
            case "/img/three+twelve.jpg":
                i = 8;
                break;
            case "/img/kaju.jpg":
                i = 9;
                break;
            case "/img/gauri.jpg":
                i = 10;
                break;
            case "/img/7-mukhi2.jpg":
                i = 11;
                break;
            default:
                break;
        }
        // Each index loads its own remote PNG into imageView through Glide, tied to the host
        // activity.
        switch (i) {
            case 0:
                Glide.with(activity).load("https://images.example/img/app-images/mukhi_10.png").apply(imageOptions).into(imageView);
                return;
            case 1:
                Glide.with(activity).load("https://images.example/img/app-images/mukhi_8.png").apply(imageOptions).into(imageView);
                return;
            case 2:
                Glide.with(activity).load("https://images.example/img/app-images/five_fourteen.png").apply(imageOptions).into(imageView);
                return;
            case 3:
                Glide.with(activity).load("https://images.example/img/app-images/mukhi_11.png").apply(imageOptions).into(imageView);
                return;
            case 4:
                Glide.with(activity).load("https://images.example/img/app-images/mukhi_9.png").apply(imageOptions).into(imageView);
                return;
            case 5:
                Glide.with(activity).load("https://images.example/img/app-images/two_thirteen.png").apply(imageOptions).into(imageView);
                return;
            case 6:
                Glide.with(activity).load("https://images.example/img/app-images/six_ganesh.png").apply(imageOptions).into(imageView);
                return;
            case 7:
                Glide.with(activity).load("https://images.example/img/app-images/four_two.png").apply(imageOptions).into(imageView);
                return;
            case 8:
                Glide.with(activity).load("https://images.example/img/app-images/three_twelve.png").apply(imageOptions).into(imageView);
                return;
            case 9:
                Glide.with(activity).load("https://images.example/img/app-images/kaju.png").apply(imageOptions).into(imageView);
                return;
            case 10:
                Glide.with(activity).load("https://images.example/img/app-images/gauri.png").apply(imageOptions).into(imageView);
                return;
            case 11:
                Glide.with(activity).load("https://images.example/img/app-images/mukhi_7.png").apply(imageOptions).into(imageView);
                return;
            default:
                // Unlisted paths show a local drawable at once, with no network request.
                imageView.setImageResource(2131230940);
                return;
        }
    }
}
