/*
 * Caches a link row's constraint layout and two text views, one used as a title and one as a date.
 */
package app.home.seeall;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class LinkViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout;
    public final TextView titleText;
    public final TextView dateText;

    public LinkViewHolder(View itemView) {
        super(itemView);
        // The title field reads tagText and the date field reads descText, so the field names do
        // not match the ids they bind.
        this.titleText = itemView.findViewById(R.id.tagText);
        this.dateText  = itemView.findViewById(R.id.descText);
        this.layout    = itemView.findViewById(R.id.cl_item);
    }
}
