/*
 * Implements a bitmap pool, a loader factory, a media source and a lifecycle, none of which keep
 * state. Each pool request allocates a new bitmap, and returned bitmaps are recycled at once, so
 * nothing is reused and trim and clear have nothing to free. The media methods read an asset file
 * descriptor passed as the source object. The lifecycle starts each listener as soon as it is
 * added. The factory wraps a SourceModel-to-InputStream loader.
 */
package app.bitmap;

// Roles of CalrolixAppHelper that only library internals (Glide's pool, loader and lifecycle, the
// media source of ComponentHolderLibraryRoles) use. They stay out of the build with those
// internals (build/excluded.txt).

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import app.lifecycle.HandlerT;
import app.lifecycle.Lifecycle;
import app.loader.HeaderItemContent;
import app.loader.HouseSignificatorFragment;
import app.loader.LoaderFactory;
import app.loader.ModelLoader;
import app.loader.SourceModel;
import app.video.Format;

import java.io.IOException;
import java.io.InputStream;

public class CalrolixAppHelperLibraryRoles implements BitmapPool, LoaderFactory, Format, Lifecycle {
    @Override
    public void trimMemory(int level) {

    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // A bitmap put here is recycled immediately, so the caller must not draw it afterwards.
        bitmap.recycle();
    }

    @Override
    public void clearMemory() {

    }

    @Override
    public void initExtractor(MediaExtractor mediaExtractor, Object removableTypeObject) throws IOException {
        AssetFileDescriptor afd = ((AssetFileDescriptor) removableTypeObject);
        // The start offset and length limit reading to the asset's range within the descriptor's
        // file rather than the whole file.
        mediaExtractor.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
    }

    @Override
    public void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object removableTypeObject) {
        AssetFileDescriptor afd = ((AssetFileDescriptor) removableTypeObject);
        mediaMetadataRetriever.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
    }

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void addListener(HandlerT listener) {
        // Listeners get onStart at once because this lifecycle is treated as already started;
        // removal has nothing to undo.
        listener.onStart();
    }

    @Override
    public void removeListener(HandlerT listener) {

    }

    @Override
    public ModelLoader build(HeaderItemContent factory) {
        return new HouseSignificatorFragment(
                factory.build(SourceModel.class, InputStream.class),
                1
        );
    }
}
