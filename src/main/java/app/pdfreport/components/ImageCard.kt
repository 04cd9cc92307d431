package app.pdfreport.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun DrawImageCard(url: String) {
    // The state object itself is handed to the image view factory, and the shimmer hides only once its
    // value becomes false.
    val isShimmerLoading = remember { mutableStateOf(true) }
    Box(modifier = Modifier.fillMaxSize().padding(top = 24.dp),
        contentAlignment = Alignment.TopStart
        ) {
        AndroidView(
            factory = remember(url) { GlideImageViewFactory(url, isShimmerLoading, false) },
            modifier = Modifier.fillMaxSize(),
        )

        // Drawn after the view, so it covers it while loading.
        if (isShimmerLoading.value) {
            ShimmerEffect(modifier = Modifier.fillMaxSize())
        }
    }
}
