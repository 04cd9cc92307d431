/*
 * Inflates the product details layout and looks up its views once in the private constructor, so
 * inflate is the only way to obtain an instance. getRoot returns the CoordinatorLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Views of the product details screen (layout activity_product_details): the collapsing image
 * header, the price lines, the feature sections and the checkout bar.
 */
public final class NavigationBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout imageCont;
    public final Toolbar toolbar;
    public final TextView productNameText;
    public final TextView strikePriceText;
    public final TextView priceText;
    public final LinearLayout featuresContainer;
    public final FancyButton p1;
    /**
     * Kept as a plain View, so a caller that needs a specific type must cast it.
     */
    public final View layoutCheckout;
    /**
     * Found from the whole root rather than from inside layoutCheckout, so its id is searched
     * across the entire tree.
     */
    public final TextView checkoutTotalText;

    /**
     * Casts root to CoordinatorLayout, which throws if the layout's root has another type. An id
     * missing from the layout leaves its field null.
     */
    private NavigationBinding(View root) {
        coordinatorLayout = (CoordinatorLayout) root;
        appBar = root.findViewById(R.id.appBar);
        collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        imageCont = root.findViewById(R.id.image_cont);
        toolbar = root.findViewById(R.id.toolbar);
        productNameText = root.findViewById(R.id.productNameText);
        strikePriceText = root.findViewById(R.id.strikePriceText);
        priceText = root.findViewById(R.id.priceText);
        featuresContainer = root.findViewById(R.id.featuresContainer);
        p1 = root.findViewById(R.id.p1);
        layoutCheckout = root.findViewById(R.id.layout_checkout);
        checkoutTotalText = root.findViewById(R.id.checkoutTotalText);
    }

    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and false attaches nothing, so the caller must place the
        // root itself, for example as activity content.
        return new NavigationBinding(inflater.inflate(R.layout.activity_product_details, null, false));
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }
}
