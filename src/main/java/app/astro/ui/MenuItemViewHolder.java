/*
 * Looks up the title, icon and container views of a screen or action row once, when the holder is
 * created. Binding can then set text, icon and background without searching the view tree. The
 * adapter's saved-defaults tags live on titleView and container, so both views must exist in the
 * inflated layout.
 */
package app.astro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final ImageView iconView;
    public final AvenirText titleView;

    public MenuItemViewHolder(View view) {
        super(view);
        this.titleView = (AvenirText) view.findViewById(R.id.item_panchang_title);
        this.iconView = (ImageView) view.findViewById(R.id.view_icon);
        this.container = (RelativeLayout) view.findViewById(R.id.all_screen_container);
    }
}
