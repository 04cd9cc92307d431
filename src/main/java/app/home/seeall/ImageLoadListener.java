/*
 * Glide request listener that hides a row's progress bar when an image load ends, whether it
 * succeeded or failed, and never consumes the result.
 */
package app.home.seeall;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {

    /**
     * Must be a BlogViewHolder by the time a callback runs, or both callbacks throw
     * ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((BlogViewHolder) this.holder).progressBar.setVisibility(View.GONE);
        // false lets Glide go on and set the image on the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ((BlogViewHolder) this.holder).progressBar.setVisibility(View.GONE);
        // Returning false on failure lets Glide pass the failure on to the target, so any error
        // drawable still shows.
        return false;
    }
}
