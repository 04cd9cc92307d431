/*
 * Feeds the astrology menu grid from a mixed list of header, menu and action items. Each item
 * class maps to a view type, which picks the row layout in onCreateViewHolder and the binding
 * branch in onBindViewHolder. Menu and action rows share one layout and one holder class. Rows
 * from position 19 on draw white text over their icon used as background. Earlier rows get back
 * the original colours, which were saved in view tags when the holder was created. ctx and items
 * must be set before the grid asks for rows.
 */
package com.sellara.calrolix.newastrology;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

import java.util.ArrayList;

public final class AstroMenuAdapter extends RecyclerView.Adapter {

    public FragmentActivity ctx;
    /**
     * The same list object as the dialog's items field, so the click listener's positions index
     * the same entries.
     */
    public ArrayList items;
    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public int getItemViewType(int i) {
        Object item = items.get(i);
        if (item instanceof AstroMenuItem) {
            return 1;
        }
        if (item instanceof AstroActionItem) {
            return 2;
        }
        return item instanceof AstroHeaderItem ? 0 : -1;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList list = items;
        if (viewHolder.getItemViewType() == 0 ) {
            AstroHeaderItem astroHeaderItem = (AstroHeaderItem) list.get(i);
            TextView textView = ((AstroHeaderViewHolder) viewHolder).header;

            textView.setText(astroHeaderItem.title);
            textView.setAllCaps(true);
        }
        if (viewHolder.getItemViewType() == 1) {
            AstroMenuItem astroMenuItem = (AstroMenuItem) list.get(i);
            AstroItemViewHolder astroItemViewHolder = (AstroItemViewHolder) viewHolder;
            TextView textView2 = astroItemViewHolder.title;
            Drawable drawable = astroMenuItem.icon;
            textView2.setText(astroMenuItem.title);
            astroItemViewHolder.icon.setImageDrawable(drawable);
            // Position 19 is the second header in the dialog's list, so only entries after it take
            // this styling. For example, position 20 gets white text on its icon, while position 5
            // keeps the default look.
            if (i >= 19){
                textView2.setTextColor(Color.parseColor("#ffffff"));
                astroItemViewHolder.container.setBackground(drawable);
            } else {
                // Holders are recycled. One last used for a styled row must be reset, or its white
                // text and icon background would appear on an unstyled row.
                restoreDefaults(astroItemViewHolder);
            }

        }
        if (viewHolder.getItemViewType() == 2) {
            AstroActionItem astroActionItem = (AstroActionItem) list.get(i);
            AstroItemViewHolder astroItemViewHolder = (AstroItemViewHolder) viewHolder;
            TextView textView2 = astroItemViewHolder.title;
            Drawable drawable2 = astroActionItem.icon;
            textView2.setText(astroActionItem.title);
            astroItemViewHolder.icon.setImageDrawable(drawable2);
            if (i >= 19){
                textView2.setTextColor(Color.parseColor("#ffffff"));
                astroItemViewHolder.container.setBackground(drawable2);
            } else {
                restoreDefaults(astroItemViewHolder);
            }

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FragmentActivity fragmentActivity = ctx;
        if (i == 0) {
            // Headers reuse the platform one-line dropdown layout, whose text view has the id
            // text1.
            View inflate = LayoutInflater.from(fragmentActivity).inflate(android.R.layout.simple_dropdown_item_1line, viewGroup, false);
            AstroHeaderViewHolder recyclerViewHolder = new AstroHeaderViewHolder(inflate);
            recyclerViewHolder.header = (TextView) inflate.findViewById(android.R.id.text1);
            return recyclerViewHolder;
        }
        if (i == 1) {
            View inflate2 = LayoutInflater.from(fragmentActivity)
                .inflate(R.layout.row_menu_dates_item, viewGroup, false);
            return rememberDefaults(new AstroItemViewHolder(inflate2));
        }
        // For view type -1 no holder is built and null is returned.
        if (i != 2) {
            return null;
        }

        View inflate2 = LayoutInflater.from(fragmentActivity)
            .inflate(R.layout.row_menu_dates_item, viewGroup, false);
        return rememberDefaults(new AstroItemViewHolder(inflate2));



    }

    /**
     * Saves the freshly inflated text colours and background in the views' tags. restoreDefaults
     * reads them back and casts them, so every holder it receives must have passed through here
     * first.
     */
    private static AstroItemViewHolder rememberDefaults(AstroItemViewHolder holder) {
        holder.title.setTag(holder.title.getTextColors());
        holder.container.setTag(holder.container.getBackground());
        return holder;
    }

    private static void restoreDefaults(AstroItemViewHolder holder) {
        holder.title.setTextColor((ColorStateList) holder.title.getTag());
        holder.container.setBackground((Drawable) holder.container.getTag());
    }



}
