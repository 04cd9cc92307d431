/*
 * Shows a small remote image centered below a 32dp gap, inside a rounded 107x50dp frame whose 2dp
 * border color comes from a hex string. The image loads into an ImageView through
 * GlideImageViewFactory, and a shimmer covers it while a loading flag is true. GlideLoadListener
 * sets that flag to false on success and on failure, so the shimmer goes away in both cases.
 */
package app.pdfreport.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

// Компонент для маленького изображения по центру с обводкой
@Composable
fun CenterSmallImage(
    url: String,
    background: String
) {
    // Glide's listener writes this flag, and the write triggers recomposition here.
    val loading = remember { mutableStateOf(true) } // Локальное состояние для мини-картинки

    // An empty string falls back to the default dark border color. Any other value must be
    // accepted by parseColor, or it throws.
    val backgroundColor = if (background.isEmpty()) {
        Color(AndroidColor.parseColor("#25303A"))
    } else {
        Color(AndroidColor.parseColor(background))
    }

    // Контейнер для центрирования
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // отступ 32dp сверху
            .padding(top = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // Because the padding comes after the border, the image is inset 6dp on each side, which
        // leaves a 95x38dp area (107−12 by 50−12).
        Box(
            modifier = Modifier
                .size(107.dp, 50.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(2.dp, backgroundColor, RoundedCornerShape(16.dp)) // ОБВОДКА
                .padding(6.dp), // отступ для изображения внутри бордера
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                factory = remember(url) {
                    GlideImageViewFactory(
                        imageUrl = url,
                        loadingState = loading,
                        isMainImage = true
                    )
                },
                modifier = Modifier.fillMaxSize()
            )

            // The shimmer is drawn after the AndroidView in the same Box, so it sits on top of the
            // image until the flag turns false.
            if (loading.value) {
                ShimmerEffect(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp))
                )
            }
        }
    }
}
