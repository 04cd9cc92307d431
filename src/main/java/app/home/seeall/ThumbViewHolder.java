/*
 * Caches a thumbnail row's container, card, image and title, found by id once at construction so
 * the adapter can fill them on every bind.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final CardView cardView;
    public final ImageView thumbImage;
    public final TextView titleText;

    public ThumbViewHolder(View itemview) {
        super(itemview);
        this.titleText = itemview.findViewById(R.id.titleText);
        this.container = itemview.findViewById(R.id.container);
        this.cardView = itemview.findViewById(R.id.cardView);
        // thumbImage reads the thumbImage id, while ArticleViewHolder's field of the same name
        // reads imgIcon.
        this.thumbImage = itemview.findViewById(R.id.thumbImage);
    }
}
