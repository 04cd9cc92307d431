/*
 * Keeps the container, card and title views of a compact row, found once at construction, so
 * binding code can set text and handlers without repeated lookups.
 */
package app.home.seeall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final CardView cardView;
    public final TextView titleText;

    public CompactViewHolder(View itemview) {
        super(itemview);
        // findViewById returns null for an id the layout lacks, so such a field would stay null
        // until it is used.
        this.titleText = itemview.findViewById(R.id.titleText);
        this.container = itemview.findViewById(R.id.container);
        this.cardView = itemview.findViewById(R.id.cardView);
    }
}
