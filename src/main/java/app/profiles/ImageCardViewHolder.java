/*
 * Holds an image, a card and a container for the image card row; the adapter loads the image
 * through Glide from the item's name field and paints the card and container with one colour.
 */
package app.profiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final CardView card;
    public final LinearLayout container;
    public ImageCardViewHolder(@NonNull View view) {
        super(view);
        imageView = view.findViewById(R.id.landing_content_title_h_qnet_oeme_2vbnx);
        card = view.findViewById(2131427749);
        container = view.findViewById(2131428808);
    }
}
