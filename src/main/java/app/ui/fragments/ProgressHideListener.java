/*
 * Glide request listener that hides a loading spinner when an image request ends, whether it
 * succeeds or fails. typeId picks the owner: 0 means a BannerImageFragment whose progressView is
 * hidden, and any other value means a ProductViewHolder whose extraView is hidden.
 */
package app.ui.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import app.shop.ui.ProductViewHolder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressHideListener implements RequestListener<Drawable> {
    public final int typeId;
    public final Object owner;

    /**
     * owner must match typeId, or the casts in the callbacks throw ClassCastException.
     */
    public ProgressHideListener(Object self, int typeId) {
        this.typeId = typeId;
        this.owner = self;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The failure path hides the spinner the same way as the success path, so it does not stay
        // visible after a failed load.
        switch (typeId) {
            case 0:
                ((ProgressBar) ((BannerImageFragment) this.owner).binding.progressView).setVisibility(View.GONE);
                break;
            default:
                ((ProgressBar) ((ProductViewHolder) this.owner).binding.extraView).setVisibility(View.GONE);
                break;
        }
        // false lets Glide go on and set the image (or the error drawable) on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (typeId) {
            case 0:
                ((ProgressBar) ((BannerImageFragment) this.owner).binding.progressView).setVisibility(View.GONE);
                break;
            default:
                ((ProgressBar) ((ProductViewHolder) this.owner).binding.extraView).setVisibility(View.GONE);
                break;
        }
        // false lets Glide go on and set the image (or the error drawable) on the target.
        return false;
    }
}
