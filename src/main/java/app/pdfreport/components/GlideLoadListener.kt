package app.pdfreport.components

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState

/**
 * Both callbacks set loadingState to false, so the UI cannot tell a finished load from a failed
 * one.
 */
class GlideLoadListener(
    private val loadingState: MutableState<Boolean>,
    private val isMainImage: Boolean
) : y0.e<Drawable> {
    override fun a(
        dataSource: Int,
        resource: Drawable?,
        model: Any
    ) {
        // Устанавливаем состояние загрузки в false после завершения загрузки
        loadingState.value = false
    }

    override fun b(
        target: com.bumptech.glide.request.target.e<Drawable?>
    ) {
        // Устанавливаем состояние загрузки в false в случае ошибки
        loadingState.value = false
    }
}
