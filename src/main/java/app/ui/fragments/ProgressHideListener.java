package app.ui.fragments;

import android.widget.ProgressBar;

import app.imageload.ImageLoadListener;
import app.shop.ui.ProductViewHolder;

import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that hides a loading spinner. typeId 0 means owner is a BannerImageFragment; any
 * other value means a ProductViewHolder.
 */
public final class ProgressHideListener implements ImageLoadListener {
    public final int typeId;
    public final Object owner;

    public ProgressHideListener(Object self, int typeId) {
        this.typeId = typeId;
        this.owner = self;
    }

    @Override
    public final void onLoadStarted(Target target) {
        switch (typeId) {
            case 0:
                ((ProgressBar) ((BannerImageFragment) this.owner).binding.contentView).setVisibility(8);
                break;
            default:
                ((ProgressBar) ((ProductViewHolder) this.owner).binding.progressBar).setVisibility(8);
                break;
        }
    }

    @Override
    public final void onResourceReady(int source, Object resource, Object model) {
        switch (typeId) {
            case 0:
                ((ProgressBar) ((BannerImageFragment) this.owner).binding.contentView).setVisibility(8);
                break;
            default:
                ((ProgressBar) ((ProductViewHolder) this.owner).binding.progressBar).setVisibility(8);
                break;
        }
    }
}
