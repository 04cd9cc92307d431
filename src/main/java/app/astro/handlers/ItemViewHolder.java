/*
 * Holder shared by shortcut and action rows in HomeAdapter, caching the title, icon and highlight
 * container from recycler_view_items.
 */
package app.astro.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public final AvenirText title;
	public final ImageView icon;
	public final RelativeLayout background;

	public ItemViewHolder(View view) {
		// Views are found once here so binding does no lookups. These ids must exist in the
		// layout, since rememberDefaults reads title and background right after construction.
		super(view);
		title = view.findViewById(R.id.task_item_text);
		icon = view.findViewById(R.id.shortcut_icon);
		background = view.findViewById(R.id.bghighlight);
	}
}
