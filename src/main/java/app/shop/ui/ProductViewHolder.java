/*
 * Holds one product card whose root is a CardView and binds seven children into a
 * CardLayoutBinding in the constructor, keeping the adapter for the click listeners. Lookups run
 * in a fixed order and each success advances id, so when one returns null the thrown
 * NullPointerException names that view's resource.
 */
package app.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.CardLayoutBinding;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductAdapter adapter;
    public final CardLayoutBinding binding;

    public ProductViewHolder(ProductAdapter layout, View view) {
        super(view);
        this.adapter = layout;
        // binds the item views, reporting the first one that is missing
        int id = 2131427474;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131427474);
        if (firstText != null) {
            id = 2131427480;
            FancyButton button = (FancyButton) ViewBindings.findChildViewById(view, 2131427480);
            if (button != null) {
                id = 2131428724;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131428724);
                if (imageView != null) {
                    id = 2131428726;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131428726);
                    if (secondText != null) {
                        id = 2131428837;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
                        if (progressBar != null) {
                            id = 2131429529;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131429529);
                            if (thirdText != null) {
                                id = 2131429549;
                                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                        2131429549);
                                if (container != null) {
                                    // Every looked-up view is passed on after the root, in lookup
                                    // order. The root is cast to CardView only here, after all
                                    // children were found.
                                    this.binding = new CardLayoutBinding((CardView) view, firstText, button, imageView,
                                            secondText, progressBar, thirdText, container);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last ID tried, which is the one whose lookup came back null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
