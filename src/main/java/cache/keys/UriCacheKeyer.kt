/*
 * Keys Uri values for a cache: android.resource URIs append the night-mode bits of uiMode, so day
 * and night variants key apart; other URIs use toString().
 */
package cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import imaging.KeyerOptions

class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: KeyerOptions) = if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
        // Uri: android.resource://[package]/drawable/ic_example
        val uiModeNight = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        "$data-$uiModeNight"
    } else {
        data.toString()
    }
}
