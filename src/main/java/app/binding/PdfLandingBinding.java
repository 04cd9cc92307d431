/*
 * Keeps a fixed set of views from one inflated layout as public final fields, each set once by the
 * constructor, so the screen that holds this object reaches every view directly instead of looking
 * it up by id. The ViewBinding contract is met by handing back the root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sellara.calrolix.utils.AvenirText;

/**
 * The views of PdfLandingModify's layout (nav_inflate_pdf) that the screen, its ratings runnable and
 * its page listener keep: the sample pager with its arrows, the rating, the prices and the texts.
 */
public final class PdfLandingBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, typed only as a plain View.
     */
    @NonNull public final CoordinatorLayout root;
    @NonNull public final AvenirText ratingLabel;
    /**
     * Both arrows are plain ImageViews. The binding attaches no listener, so any click handling
     * comes from the code that holds it.
     */
    @NonNull public final ImageView nextButton;
    @NonNull public final ImageView previousButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AvenirText priceText;
    @NonNull public final RatingBar ratingBar;
    @NonNull public final AvenirText descriptionText;
    @NonNull public final AvenirText whyText;
    @NonNull public final ViewPager viewPager;
    @NonNull public final AvenirText reviewCountLabel;
    @NonNull public final AvenirText strikePriceText;
    @NonNull public final AvenirText introText;

    /**
     * Arguments must arrive in exactly this order. Seven of them are AvenirText, so passing two of
     * those in swapped positions still compiles but binds the wrong view to a field.
     */
    public PdfLandingBinding(@NonNull CoordinatorLayout root, @NonNull AvenirText ratingLabel, @NonNull ImageView nextButton,
            @NonNull ImageView previousButton, @NonNull ProgressBar progressBar, @NonNull AvenirText priceText,
            @NonNull RatingBar ratingBar, @NonNull AvenirText descriptionText, @NonNull AvenirText whyText,
            @NonNull ViewPager viewPager, @NonNull AvenirText reviewCountLabel, @NonNull AvenirText strikePriceText,
            @NonNull AvenirText introText) {
        // Each argument is stored as given, with no check at run time. The @NonNull marks only
        // tell tools and callers that null is not expected.
        this.root = root;
        this.ratingLabel = ratingLabel;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.priceText = priceText;
        this.ratingBar = ratingBar;
        this.descriptionText = descriptionText;
        this.whyText = whyText;
        this.viewPager = viewPager;
        this.reviewCountLabel = reviewCountLabel;
        this.strikePriceText = strikePriceText;
        this.introText = introText;
    }

    /**
     * Every call returns the same root object, so repeated calls never inflate or create views.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
