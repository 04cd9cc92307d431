/*
 * Holder for a header row; the adapter assigns titleView right after inflating, since the
 * constructor leaves it null.
 */
package app.astro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public MenuHeaderViewHolder(View view) {
        super(view);
    }
}
