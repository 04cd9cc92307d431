package app.pdfreport.components

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Both callbacks set loadingState to false, so the UI cannot tell a finished load from a failed
 * one.
 */
class GlideLoadListener(
    private val loadingState: MutableState<Boolean>,
    private val isMainImage: Boolean
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Устанавливаем состояние загрузки в false после завершения загрузки
        loadingState.value = false
        // false lets Glide put the image into the view as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Устанавливаем состояние загрузки в false в случае ошибки
        loadingState.value = false
        return false
    }
}
