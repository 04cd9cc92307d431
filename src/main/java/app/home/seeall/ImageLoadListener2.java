package app.home.seeall;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageLoadCallback;

/**
 * Hides the row's progress bar once loading ends, whether the image arrived or was cleared.
 */
public final class ImageLoadListener2 implements ImageLoadCallback {
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener2(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * 8 is View.GONE; the holder must be a ProductViewHolder or the cast throws.
     */
    @Override
    public final void onResourceReady(int dataSource, Object resource, Object model) {
        Drawable drawable = (Drawable)resource;
        ((ProductViewHolder)this.holder).progressBar.setVisibility(8);
    }

    @Override
    public final void onLoadCleared(com.bumptech.glide.request.target.e target) {
        ((ProductViewHolder)this.holder).progressBar.setVisibility(8);
    }
}
