/*
 * Switches an ExpandableViewHolder's description between five lines and no line limit, changing
 * the button label to match and keeping the state in the holder's expanded flag.
 */
package app.profiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandToggleListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public ExpandToggleListener(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the listener was built with any other holder type.
        ExpandableViewHolder exHolder = (ExpandableViewHolder) viewHolder;
        if (!exHolder.expanded) {
            exHolder.descriptionText.setMaxLines(Integer.MAX_VALUE);
            exHolder.toggleButton.setText("Hide");
            exHolder.expanded = true;
        } else {
            exHolder.expanded = false;
            exHolder.toggleButton.setText("See more");
            exHolder.descriptionText.setMaxLines(5);
        }
    }
}
