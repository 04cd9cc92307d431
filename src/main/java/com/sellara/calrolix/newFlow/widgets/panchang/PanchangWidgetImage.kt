/*
 * Glance row content that draws a fixed drawable at 90 by 32 dp; as an extension on RowScope it
 * can only be used inside a Glance Row.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.sellara.calrolix.R

internal val panchangWidgetImageLambda: @Composable RowScope.() -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.widget_vedic_worker),
        contentDescription = "label",
        modifier = GlanceModifier.height(32.dp).width(90.dp)
    )
}
