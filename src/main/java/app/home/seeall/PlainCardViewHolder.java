/*
 * Caches a card's title, image, root layout and card view by id; the lookups match
 * PlainCardViewHolderAlt exactly, so one layout can back either holder type.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class PlainCardViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final RelativeLayout layout;
    public final CardView cardView;
    public final ImageView imageView;

    public PlainCardViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.layout = (RelativeLayout) view.findViewById(R.id.layout);
        this.cardView = (CardView) view.findViewById(R.id.card);
        // A null field here means the inflated layout has no view with the image id.
        this.imageView = (ImageView) view.findViewById(R.id.image);
    }
}
