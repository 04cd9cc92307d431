package app.home.seeall;

import android.graphics.drawable.Drawable;

import app.image.RequestListener;

import com.bumptech.glide.request.target.e;

public final class ImageTransformListener implements RequestListener {
    /**
     * No extra work happens on load success or failure.
     */
    @Override
    public final void onResourceReady(int index, Object resource, Object model) {
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public final void onLoadFailed(e target) {
    }
}
