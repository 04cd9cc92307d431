/*
 * Callback with a single optional hook for a drawable being set; the default body does nothing.
 */
package app.graphics.callback;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    default void onDrawableSet(Drawable drawable) {
    }
}
