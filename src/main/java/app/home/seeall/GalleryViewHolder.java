/*
 * Holds a gallery row's container, card, image, title, and like and share icons, each looked up by
 * id once in the constructor.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final CardView cardView;
    public final ImageView thumbImage;
    public final ImageView shareIcon;
    public final ImageView likeIcon;
    public final TextView  titleText;

    public GalleryViewHolder(View itemview) {
        super(itemview);
        // Uses the same ids as FeatureViewHolder, minus secondaryCard.
        this.titleText = itemview.findViewById(R.id.itemTitle);
        this.container = itemview.findViewById(R.id.container);
        this.cardView = itemview.findViewById(R.id.cardView);
        this.thumbImage = itemview.findViewById(R.id.imageView);
        this.likeIcon = itemview.findViewById(R.id.likeIcon);
        this.shareIcon = itemview.findViewById(R.id.shareIcon);
    }
}
