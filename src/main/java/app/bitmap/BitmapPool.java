/*
 * Contract for a bitmap pool: fetching bitmaps by width, height and config, putting bitmaps back,
 * and clearing or trimming the pool's memory.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapPool {

  Bitmap getBitmap(int width, int height, Bitmap.Config config);

  Bitmap getDirty(int width, int height, Bitmap.Config config);

  void put(Bitmap bitmap);

  void clearMemory();

  void trimMemory(int level);
}
