/*
 * Holds one cart row and binds its children into a ProfileCardBinding in the constructor, keeping
 * the adapter so that listeners can reach it. Seven child IDs are looked up in a fixed order, and
 * each success moves id on to the next one, so a failure leaves id on the missing view. One of
 * these lookups, the LinearLayout, is checked for presence only and is not kept in the binding.
 */
package app.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ProfileCardBinding;

import mehdi.sakout.fancybuttons.FancyButton;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    public final ProfileCardBinding binding;
    public final CartAdapter adapter;

    public CartItemViewHolder(CartAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // binds the item views, reporting the first one that is missing
        int id = 2131428187;
        FancyButton button = (FancyButton) ViewBindings.findChildViewById(view, 2131428187);
        if (button != null) {
            id = 2131428244;
            // The LinearLayout must exist for binding to succeed, but the lookup result is
            // discarded.
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131428244) != null) {
                id = 2131428486;
                TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131428486);
                if (firstText != null) {
                    id = 2131428569;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131428569);
                    if (secondText != null) {
                        id = 2131428724;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131428724);
                        if (imageView != null) {
                            id = 2131428726;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131428726);
                            if (thirdText != null) {
                                id = 2131429529;
                                TextView fourthText = (TextView) ViewBindings.findChildViewById(view, 2131429529);
                                if (fourthText != null) {
                                    // The root view must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException. The cast happens only after
                                    // all seven children were found.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    this.binding = new ProfileCardBinding(layout, button, firstText, secondText,
                                            imageView, thirdText, fourthText);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the NullPointerException message
        // carries the resource name of id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
