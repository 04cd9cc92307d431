/*
 * Adapter for the home menu list, which holds a mixed list of HeaderItem, ShortcutItem and
 * ActionItem objects. getItemViewType maps each object's class to a type code: 0 for headers, 1
 * for shortcuts, 2 for actions. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item at that position back to its class. Shortcut and action rows
 * share ItemViewHolder; each new row stores its default text colours and background as view tags,
 * so a recycled row can be reset after a highlighted item changed them. Both items and activity
 * must be set before the list is laid out.
 */
package app.astro.handlers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

import java.util.ArrayList;

public final class HomeAdapter extends RecyclerView.Adapter {
	/**
	 * Untyped list: the class of each element decides its view type, and any other class yields
	 * -1.
	 */
	public ArrayList items;
	public FragmentActivity activity;

	@Override
	public final int getItemCount() {
		return items.size();
	}

	/**
	 * The order of the instanceof checks does not matter, because the three model classes are
	 * unrelated final classes.
	 */
	@Override
	public final int getItemViewType(int position) {
		Object obj = items.get(position);
		if (obj instanceof ShortcutItem) {
			return 1;
		} else if (obj instanceof ActionItem) {
			return 2;
		} else if (obj instanceof HeaderItem) {
			return 0;
		}
		return -1;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ArrayList items = this.items;
		// Headers are upper-cased only on screen; the stored title keeps its case.
		if (viewHolder.getItemViewType() == 0) {
			HeaderItem headerItem = (HeaderItem) items.get(position);
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
			headerViewHolder.title.setText(headerItem.title);
			headerViewHolder.title.setAllCaps(true);
		}
		
		if (viewHolder.getItemViewType() == 1) {
			ShortcutItem shortcutItem = (ShortcutItem) items.get(position);
			ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
			itemViewHolder.title.setText(shortcutItem.title);
			itemViewHolder.icon.setImageDrawable(shortcutItem.icon);

			// Shortcuts at position 9 or later get white text and their icon as the row
			// background. Earlier ones are reset, because a recycled holder may still carry that
			// styling. For example, a holder bound at position 10 and later rebound at position 3
			// gets its stored colours back.
			if (position >= 9) {
				itemViewHolder.title.setTextColor(Color.parseColor("#ffffff"));
				itemViewHolder.background.setBackground(shortcutItem.icon);
			} else {
				restoreDefaults(itemViewHolder);
			}
		}
		if (viewHolder.getItemViewType() == 2) {
			ActionItem actionItem = (ActionItem) items.get(position);
			ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
			itemViewHolder.title.setText(actionItem.title);
			itemViewHolder.icon.setImageDrawable(actionItem.icon);
			// Action rows use a threshold of 19 instead of 9, with the same reset for earlier
			// positions.
			if (position >= 19) {
				itemViewHolder.title.setTextColor(Color.parseColor("#ffffff"));
				itemViewHolder.background.setBackground(actionItem.icon);
			} else {
				restoreDefaults(itemViewHolder);
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		FragmentActivity activity = this.activity;

		//for Header Item
		if (viewType == 0) {
			View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_dropdown_item_1line, viewGroup, false);
			HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
			headerViewHolder.title = view.findViewById(android.R.id.text1);
			return headerViewHolder;
		}
		//for Shortcut Item
		else if (viewType == 1) {
			View view = LayoutInflater.from(activity).inflate(R.layout.recycler_view_items, viewGroup, false);
			ItemViewHolder itemViewHolder = new ItemViewHolder(view);
			// Defaults must be captured here, before any bind changes them, because
			// restoreDefaults reads these tags back.
			rememberDefaults(itemViewHolder);
			return itemViewHolder;
		}
		//for Action Item
		else if(viewType == 2){
			View view = LayoutInflater.from(activity).inflate(R.layout.recycler_view_items, viewGroup, false);
			ItemViewHolder itemViewHolder = new ItemViewHolder(view);
			rememberDefaults(itemViewHolder);
			return itemViewHolder;
		}else{
			return null;
		}
	}

	/**
	 * Saves the freshly inflated text colours and background drawable as tags on the same views,
	 * replacing any tag already there.
	 */
	private static void rememberDefaults(ItemViewHolder holder) {
		holder.title.setTag(holder.title.getTextColors());
		holder.background.setTag(holder.background.getBackground());
	}

	/**
	 * Reapplies the tags saved by rememberDefaults, so it depends on that method having run on
	 * this holder.
	 */
	private static void restoreDefaults(ItemViewHolder holder) {
		holder.title.setTextColor((ColorStateList) holder.title.getTag());
		holder.background.setBackground((Drawable) holder.background.getTag());
	}
}
