/*
 * Caches the views of a feature row, all found once when the holder is created. These are a main
 * card and a secondary card, a container, an image, a title, and like and share icons.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final CardView secondaryCard;
    public final RelativeLayout container;
    public final CardView cardView;
    public final ImageView thumbImage;
    public final ImageView shareIcon;
    public final ImageView likeIcon;
    public final TextView  titleText;

    public FeatureViewHolder(View itemview) {
        super(itemview);
        // The title comes from itemTitle and the image from imageView, so this holder only fits a
        // layout that defines those ids.
        this.titleText = itemview.findViewById(R.id.itemTitle);
        this.container = itemview.findViewById(R.id.container);
        this.cardView = itemview.findViewById(R.id.cardView);
        // secondaryCard is the one field this holder has beyond the set GalleryViewHolder binds.
        this.secondaryCard = itemview.findViewById(R.id.secondaryCard);
        this.thumbImage = itemview.findViewById(R.id.imageView);
        this.likeIcon = itemview.findViewById(R.id.likeIcon);
        this.shareIcon = itemview.findViewById(R.id.shareIcon);
    }
}
