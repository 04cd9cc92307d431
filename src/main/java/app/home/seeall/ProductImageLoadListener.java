package app.home.seeall;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the row's progress bar once loading ends, whether the image arrived or failed.
 */
public final class ProductImageLoadListener implements RequestListener<Drawable> {
    public final RecyclerView.ViewHolder holder;

    public ProductImageLoadListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The holder must be a ProductViewHolder or the cast throws.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((ProductViewHolder)this.holder).progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ((ProductViewHolder)this.holder).progressBar.setVisibility(View.GONE);
        return false;
    }
}
