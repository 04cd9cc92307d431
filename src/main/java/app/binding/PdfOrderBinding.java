/*
 * Holds the fourteen views of one inflated layout in public final fields that the constructor
 * fills once. The fragment can then read or change any of them without an id lookup, and
 * ViewBinding's getRoot gives back the outermost view.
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

import mehdi.sakout.fancybuttons.FancyButton;

/** The views of PdfOrderFragment's layout (pdf_order_fragment_027b) that the fragment keeps. */
public final class PdfOrderBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final AvenirText labelText;
    @NonNull public final ImageView nextButton;
    @NonNull public final ImageView previousButton;
    /**
     * This is the only field typed as FancyButton, from the fancybuttons library. The arrows
     * beside it are plain ImageViews.
     */
    @NonNull public final FancyButton proceedButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AvenirText priceText;
    @NonNull public final RatingBar ratingBar;
    @NonNull public final AvenirText descriptionText;
    @NonNull public final AvenirText subtitleText;
    /**
     * The pager and its two arrow ImageViews are separate fields. Any link between them is made by
     * the code using the binding, not here.
     */
    @NonNull public final ViewPager samplePager;
    @NonNull public final AvenirText infoText;
    @NonNull public final AvenirText strikePriceText;
    @NonNull public final AvenirText titleText;

    /**
     * The parameter order is fixed. Seven arguments are AvenirText and two are ImageView, so a
     * swap within either group compiles without complaint and silently puts a view under the wrong
     * name.
     */
    public PdfOrderBinding(@NonNull CoordinatorLayout root, @NonNull AvenirText labelText, @NonNull ImageView nextButton,
            @NonNull ImageView previousButton, @NonNull FancyButton proceedButton, @NonNull ProgressBar progressBar,
            @NonNull AvenirText priceText, @NonNull RatingBar ratingBar, @NonNull AvenirText descriptionText,
            @NonNull AvenirText subtitleText, @NonNull ViewPager samplePager, @NonNull AvenirText infoText,
            @NonNull AvenirText strikePriceText, @NonNull AvenirText titleText) {
        // The fields are final, so these assignments are the only place each view reference is
        // ever set.
        this.root = root;
        this.labelText = labelText;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.proceedButton = proceedButton;
        this.progressBar = progressBar;
        this.priceText = priceText;
        this.ratingBar = ratingBar;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.samplePager = samplePager;
        this.infoText = infoText;
        this.strikePriceText = strikePriceText;
        this.titleText = titleText;
    }

    /**
     * Always hands back the root passed to the constructor, with no new view created.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
