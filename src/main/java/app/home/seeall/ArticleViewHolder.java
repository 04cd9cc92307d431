/*
 * Caches the card, title, date and image views of one list row once, when the holder is built, so
 * an adapter can fill them on each bind without new lookups.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final TextView titleText;
    public final TextView dateText;
    public final ImageView thumbImage;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.cardView);
        this.titleText = itemView.findViewById(R.id.titleText);
        this.dateText = itemView.findViewById(R.id.dateText);
        // The image field is bound to the imgIcon id, not to an id named after the field.
        this.thumbImage = itemView.findViewById(R.id.imgIcon);
    }
}
