package helpers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** A vertical gap of spacing dp. */
@Composable
fun addSpacer(spacing: Int, modifier: Modifier) {
    Spacer(modifier = modifier.height(spacing.dp))
}

/** Clips to rounded corners of radius dp; content and background then stay inside the corners. */
fun Modifier.withRoundedClipAndEdgeToEdgePadding(radius: Float): Modifier =
    this.clip(RoundedCornerShape(radius.dp))
