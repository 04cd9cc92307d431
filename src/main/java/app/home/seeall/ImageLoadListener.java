package app.home.seeall;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.image.RequestListener;

import com.bumptech.glide.request.target.e;

/**
 * Hides the progress bar whether the load succeeds or fails. The holder must be a BlogViewHolder,
 * or the cast throws.
 */
public final class ImageLoadListener implements RequestListener {

    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onResourceReady(int index, Object resource, Object model) {
        Drawable drawable = (Drawable) resource;
        ((BlogViewHolder) this.holder).progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed(e target) {
        ((BlogViewHolder) this.holder).progressBar.setVisibility(View.GONE);
    }
}
