/*
 * Holds one category tile whose root is a CardView, binding its image and text into a GroupBinding
 * in the constructor and keeping the adapter. If either child is missing, the constructor throws
 * NullPointerException naming that view's resource.
 */
package app.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.GroupBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final GroupBinding binding;
    public final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // binds the item views, reporting the first one that is missing
        CardView card = (CardView) view;
        // The root cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before any child is checked.
        int id = 2131427773;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427773);
        if (imageView != null) {
            id = 2131427775;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131427775);
            if (textView != null) {
                this.binding = new GroupBinding(card, imageView, textView, 7);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
