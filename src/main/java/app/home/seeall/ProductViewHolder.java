/*
 * Caches the views of a product row: a root layout, thumbnail and avatar images, title, subtitle
 * and date texts, a card and a progress bar. All lookups happen once in the constructor.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

/**
 * ProductImageLoadListener casts its holder to this type and hides progressBar when loading ends or is
 * cleared.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout root;
    public final ImageView thumbImage;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final CardView cardView;
    public final ProgressBar progressBar;

    public ProductViewHolder(View itemView) {
        super(itemView);

        // root is typed ConstraintLayout but bound to the container id, which other holders here
        // read as a RelativeLayout. The inflated layout must give that id the matching type, or
        // this assignment throws ClassCastException.
        this.root = itemView.findViewById(R.id.container);
        this.thumbImage = itemView.findViewById(R.id.thumbImage);
        // avatarImage reads imgIcon, the same id ArticleViewHolder stores as its thumbnail.
        this.avatarImage = itemView.findViewById(R.id.imgIcon);
        this.titleText = itemView.findViewById(R.id.titleText);
        // subtitleText is bound to the txtName id.
        this.subtitleText = itemView.findViewById(R.id.txtName);
        this.dateText = itemView.findViewById(R.id.dateText);
        this.cardView = itemView.findViewById(R.id.cardView);
        this.progressBar = itemView.findViewById(R.id.progressBar);
        // looked up but not kept
        CardView btnFav = itemView.findViewById(R.id.btnFav);
    }
}
