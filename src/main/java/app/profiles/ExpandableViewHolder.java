/*
 * Holds a description text and its toggle button; expanded is mutable state that
 * ExpandToggleListener flips on each click.
 */
package app.profiles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public final TextView descriptionText;
    public final FancyButton toggleButton;
    /**
     * MixedContentAdapter does not reset this on bind, so a recycled holder keeps its last state.
     */
    public boolean expanded = false;
    public ExpandableViewHolder(View view) {
        super(view);
        descriptionText = view.findViewById(R.id.shadow_top_margin);
        toggleButton = view.findViewById(R.id.saved_content);
    }
}
