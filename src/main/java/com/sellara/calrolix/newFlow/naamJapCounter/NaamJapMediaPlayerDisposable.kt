/*
 * Releases the held MediaPlayer when Compose disposes the effect that returned this object.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

internal class NaamJapMediaPlayerDisposable(
    val mediaPlayer: MediaPlayer,
) : DisposableEffectResult {

    override fun dispose() {
        mediaPlayer.release()
    }
}
