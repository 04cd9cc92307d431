/*
 * Holds a PDF card row's container, card, thumbnail, play icon and title. Each is found by id once
 * in the constructor so binding can set them directly.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class PdfCardViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final CardView cardView;
    public final ImageView thumbImage;
    public final ImageView playIcon;
    public final TextView  titleText;

    public PdfCardViewHolder(View itemview) {
        super(itemview);
        this.titleText = itemview.findViewById(R.id.titleText);
        this.container = itemview.findViewById(R.id.container);
        this.cardView = itemview.findViewById(R.id.cardView);
        this.thumbImage = itemview.findViewById(R.id.thumbImage);
        // playIcon is the one field not shared with ThumbViewHolder, which binds the same
        // titleText, container, cardView and thumbImage ids.
        this.playIcon = itemview.findViewById(R.id.playIcon);
    }
}
