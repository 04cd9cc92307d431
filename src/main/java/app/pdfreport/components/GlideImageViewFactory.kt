package app.pdfreport.components

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.b_2
import p0.g_2
import p0.n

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
                b_2.b(context)
                    .c(context)
                    .d(imageUrl)
                    .t(n.d, g_2())  // Масштабирование с преобразованием
                    .D(GlideLoadListener(loadingState, isMainImage))  // Обработчик загрузки
                    .B(this)

            }
        } else {
            // This branch skips the extra scaling step and relies on FIT_CENTER to fit the whole
            // image inside the view.
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER

                b_2.b(context)
                    .c(context)
                    .d(imageUrl)
                    .D(GlideLoadListener(loadingState, isMainImage))  // Обработчик загрузки
                    .B(this)
            }
        }
    }
}
