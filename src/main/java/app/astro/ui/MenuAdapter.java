/*
 * Shows a mixed list of header, screen and action entries in a RecyclerView, choosing each row's
 * view type from the entry's class. Screen and action rows share one layout. When their holders
 * are created, the layout's original text colors and background are stored in view tags. Binding
 * then either highlights the row, with white text and the icon as background, or restores those
 * stored defaults, so a recycled holder never keeps an old highlight. The activity and items
 * fields must be set before the adapter is attached, because counting, inflating and binding all
 * read them.
 */
package app.astro.ui;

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

public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Context used to inflate every row layout.
     */
    public FragmentActivity activity;
    /**
     * Shared by reference with the dialog, so positions here match the entries the click listener
     * reads.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object obj = this.items.get(position);
        // Codes are 0 for headers, 1 for screen entries and 2 for action entries;
        // onCreateViewHolder, onBindViewHolder and the click listener all branch on these same
        // codes.
        return obj instanceof MenuScreenItem ? 1 : obj instanceof MenuActionItem ? 2 : obj instanceof MenuHeaderItem ? 0 : -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrayList arrayList = this.items;
        // Header text is always shown in capitals, whatever case the string has.
        if (viewHolder.getItemViewType() == 0) {
            MenuHeaderItem menuHeaderItem = (MenuHeaderItem) arrayList.get(position);
            TextView textView = ((MenuHeaderViewHolder) viewHolder).titleView;
            textView.setText(menuHeaderItem.text);
            textView.setAllCaps(true);
        }
        if (viewHolder.getItemViewType() == 1) {
            MenuScreenItem menuScreenItem = (MenuScreenItem) arrayList.get(position);
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
            TextView titleView = menuItemViewHolder.titleView;
            String title = menuScreenItem.title;
            Drawable drawable = menuScreenItem.icon;
            titleView.setText(title);
            menuItemViewHolder.iconView.setImageDrawable(drawable);
            // In the list built by MenuDialogFragment, position 8 is a header, so this highlights
            // every screen entry from position 9 on (positions 9–17 and 19–21), while positions
            // 1–7 keep the default look.
            if (position >= 8) {
                titleView.setTextColor(Color.parseColor("#ffffff"));
                menuItemViewHolder.container.setBackground(drawable);
            } else {
                // Needed because holders are recycled: a holder highlighted at position 12 and
                // reused for position 3 would otherwise keep white text and the icon background.
                restoreDefaults(menuItemViewHolder);
            }
        }
        if (viewHolder.getItemViewType() == 2) {
            MenuActionItem menuActionItem = (MenuActionItem) arrayList.get(position);
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
            TextView titleView = menuItemViewHolder.titleView;
            String title = menuActionItem.title;
            Drawable drawable = menuActionItem.icon;
            titleView.setText(title);
            menuItemViewHolder.iconView.setImageDrawable(drawable);
            // Only position 22, the single action entry in the dialog's list, gets the highlight.
            if (position == 22) {
                titleView.setTextColor(Color.parseColor("#ffffff"));
                menuItemViewHolder.container.setBackground(drawable);
            } else {
                restoreDefaults(menuItemViewHolder);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FragmentActivity fragmentActivity = this.activity;
        // Headers use the platform one-line dropdown layout, whose text view has the id text1.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(fragmentActivity).inflate(android.R.layout.simple_dropdown_item_1line, viewGroup, false);
            MenuHeaderViewHolder menuHeaderViewHolder = new MenuHeaderViewHolder(inflate);
            menuHeaderViewHolder.titleView = (TextView) inflate.findViewById(android.R.id.text1);
            return menuHeaderViewHolder;
        } else if (viewType == 1) {
            // Defaults are captured right after inflation, before any binding has changed the
            // colors or background.
            return rememberDefaults(new MenuItemViewHolder(LayoutInflater.from(fragmentActivity).inflate(R.layout.all_screens_item_modify, viewGroup, false)));
        } else {
            if (viewType != 2) {
                return null;
            }
            return rememberDefaults(new MenuItemViewHolder(LayoutInflater.from(fragmentActivity).inflate(R.layout.all_screens_item_modify, viewGroup, false)));
        }
    }

    /**
     * Stores the freshly inflated text colors and background in each view's own tag, so these tags
     * must not be used for anything else on these views.
     */
    private static MenuItemViewHolder rememberDefaults(MenuItemViewHolder holder) {
        holder.titleView.setTag(holder.titleView.getTextColors());
        holder.container.setTag(holder.container.getBackground());
        return holder;
    }

    /**
     * Reads back the values stored by rememberDefaults; it relies on the holder having come
     * through rememberDefaults in onCreateViewHolder.
     */
    private static void restoreDefaults(MenuItemViewHolder holder) {
        holder.titleView.setTextColor((ColorStateList) holder.titleView.getTag());
        holder.container.setBackground((Drawable) holder.container.getTag());
    }
}
