package app.pdfreport.components

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.Glide

/**
 * Фабрика для создания ImageView с загрузкой через Glide.
 * Используется для создания новых ImageView, отображаемых в AndroidView.
 */
class GlideImageViewFactory(
    private val imageUrl: String,
    private val loadingState: MutableState<Boolean>,
    private val isMainImage: Boolean
) : (Context) -> ImageView {
    /**
     * Each call builds a fresh ImageView and starts the load at once. The listener clears
     * loadingState either way, so the caller's placeholder always goes away.
     */
    override fun invoke(context: Context): ImageView {
        return if (isMainImage) {
            ImageView(context).apply {
                Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()  // Масштабирование с преобразованием
                    .listener(GlideLoadListener(loadingState, isMainImage))  // Обработчик загрузки
                    .into(this)

            }
        } else {
            // This branch skips the extra scaling step and relies on FIT_CENTER to fit the whole
            // image inside the view.
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER

                Glide.with(context)
                    .load(imageUrl)
                    .listener(GlideLoadListener(loadingState, isMainImage))  // Обработчик загрузки
                    .into(this)
            }
        }
    }
}
