/*
 * Holds one address row and binds its three child views into a ToolbarListBinding, keeping the
 * adapter so that click listeners can reach the selection dialog. Binding happens once, in the
 * constructor.
 */
package app.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarListBinding;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public final ToolbarListBinding binding;
    public final AddressAdapter adapter;

    public AddressViewHolder(AddressAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // binds the item views, reporting the first one that is missing
        int id = 2131427487;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, 2131427487);
        if (primaryText != null) {
            // The root itself is cast to ConstraintLayout and passed twice to the binding, next to
            // the two text views and the icon.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = 2131427494;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, 2131427494);
            if (secondaryText != null) {
                id = 2131429002;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131429002);
                if (icon != null) {
                    this.binding = new ToolbarListBinding(layout, primaryText, layout, secondaryText, icon, 10);
                    return;
                }
            }
        }
        // id holds the ID of the lookup that came back null, so the exception message names that
        // view's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
