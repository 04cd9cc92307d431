/*
 * Collects image-loading helpers: Bitmap configs chosen by API level, an empty default header set,
 * quiet closing, MIME lookup from a path, asset-URI detection and pixel-size resolution.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import app.dispatch2.ParcelReader
import dimension.Px
import dimension.SizeMode
import okhttp3.Headers
import java.io.Closeable

internal val allowedConfigs = if (Build.VERSION.SDK_INT >= 26) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}
/**
 * HARDWARE bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
 */
internal val defaultConfig = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
internal val defaultHeaders = Headers.Builder().build()

internal fun closeQuietly(closeable: Closeable) {
    try {
        // RuntimeExceptions thrown by close are rethrown to the caller.
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
        // Checked exceptions on close are ignored.
    }
}

internal fun getMimeType(map: MimeTypeMap, str: String?): String? {
    if (str == null || str.isBlank()) {
        return null
    }
    // Drop fragment and query, then take the extension of the last path segment.
    val substringBefore = str.substringBefore('#')
    // Example: "img/cat.photo.png?w=2#top" becomes "cat.photo.png" and then "png"; a name with no
    // dot gives an empty extension.
    return map.getMimeTypeFromExtension(
        substringBefore.substringBefore('?')
            .substringAfterLast('/')
            .substringAfterLast('.', "")
    )
}

internal fun isAndroidAsset(uri: Uri): Boolean {
    return uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}

internal fun getPixelSize(size: ParcelReader, fallback: SizeMode): Int {
    if (size is Px) {
        return size.px
    }
    return when (fallback) {
        // A non-Px size maps to the Int extreme named by fallback, so MIN gives Integer.MIN_VALUE
        // and MAX gives Integer.MAX_VALUE.
        SizeMode.MIN -> Integer.MIN_VALUE
        SizeMode.MAX -> Integer.MAX_VALUE
    }
}
