/*
 * Caches one image and its enclosing constraint layout for a row.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout container;
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        // The id layout must be a ConstraintLayout in this row's layout, although other holders
        // cast it to RelativeLayout.
        this.container = (ConstraintLayout) view.findViewById(R.id.layout);
        this.imageView = (ImageView) view.findViewById(R.id.image);
    }
}
