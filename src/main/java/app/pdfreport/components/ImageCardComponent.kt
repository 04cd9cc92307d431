/*
 * Shows a 100x160dp centre-cropped image loaded by Coil from the URL, under 16dp of top padding.
 * While the image loads, a shimmer of the same size with 8dp rounded corners covers it. Coil's
 * callbacks drive one boolean: it turns true when loading starts and false on success or error. A
 * failed load therefore leaves an empty slot with no shimmer.
 */
package app.pdfreport.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun DrawImageCardComponent(url: String,) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The flag starts true so the shimmer shows before Coil fires its first callback.
        var isShimmerLoading by remember { mutableStateOf(true) }
        AsyncImage(
            model = url,
            contentDescription = "Card Image",
            modifier = Modifier.size(100.dp, 160.dp),
            contentScale = ContentScale.Crop,
            onLoading = { isShimmerLoading = true },
            onSuccess = { isShimmerLoading = false },
            onError = { isShimmerLoading = false }
        )
        // It is drawn after the AsyncImage in the same Box, so it stacks on top of the image.
        if (isShimmerLoading) {
            ShimmerEffect(
                modifier = Modifier
                    .size(100.dp, 160.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}
