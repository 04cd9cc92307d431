/*
 * Shows category tiles for the fragment held in host, each with its first image URL loaded by
 * Glide and its name. Behind each image sits an oval drawable colored from the colors array: the
 * entry at the row's position, or the first entry once position passes the end of the array. The
 * context and colors fields are read on every bind, so they need to be set before the list is
 * shown. Clicks go to a MultiClickListener given the holder, position and item.
 */
package app.shop.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.listeners.MultiClickListener;
import app.ui.fragments.CategoryListFragment;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.R;
import com.sellara.calrolix.models.shop.CategoryItem;

public final class CategoryAdapter extends ListAdapter<CategoryItem, CategoryViewHolder> {
    public String[] colors;
    public Context context;
    public CategoryListFragment host;

    public CategoryAdapter(@NonNull DiffUtil.ItemCallback<CategoryItem> diffCallback) {
        super(diffCallback);
    }

    @NonNull @Override
    public final CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout, parent, false);
        return new CategoryViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryItem category = getItem(position);

        // load the image from url
        Glide.with(context).load((String) category.getImg().get(0)).into((ImageView) holder.binding.progressView);

        ((TextView) holder.binding.iconView).setText(category.getName());

        // creating image background color
        if (position <= (colors.length - 1)) {
            // With three colors, positions 0 to 2 use colors[0] to colors[2], and position 5 falls
            // to the else branch and uses colors[0]. Each entry must be a string that
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            int color = Color.parseColor(colors[position]);
            // A new drawable is built on each bind, so rows do not share one background instance.
            GradientDrawable shape =  new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // set corner radius
            shape.setCornerRadius(20);
            // set background color
            shape.setColor(color);
            ((ImageView) holder.binding.progressView).setBackground(shape);
        } else {
            int color = Color.parseColor(colors[0]);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setCornerRadius(20);
            shape.setColor(color);
            ((ImageView) holder.binding.progressView).setBackground(shape);
        }

        // The listener is replaced on each bind, so a recycled holder carries only the current
        // item and position.
        holder.itemView.setOnClickListener(new MultiClickListener(holder, position, category));
    }
}
