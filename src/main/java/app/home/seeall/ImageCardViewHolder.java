/*
 * Caches a card with header text and an icon, plus two more image views, each looked up by id once
 * per inflated row.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ImageCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final ImageView shareIcon;
    public final TextView titleView;
    public final RelativeLayout layout;
    public final CardView cardView;
    public final ImageView closeIcon;

    public ImageCardViewHolder(View view) {
        super(view);
        // The title comes from headerTitle rather than title, so this holder needs a different
        // layout from CardViewHolder.
        this.titleView = (TextView) view.findViewById(R.id.headerTitle);
        this.layout = (RelativeLayout) view.findViewById(R.id.layout);
        this.cardView = (CardView) view.findViewById(R.id.card);
        this.iconView = (ImageView) view.findViewById(R.id.headerIcon);
        // No listeners are set here, so shareIcon and closeIcon only hold references.
        this.shareIcon = (ImageView) view.findViewById(R.id.shareicon);
        this.closeIcon = (ImageView) view.findViewById(R.id.closeicon);
    }
}
