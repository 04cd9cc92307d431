/*
 * Builds a TextView that shows the localized loading message, with the selected profile name
 * inserted, rendered as markdown by Markwon.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import theme.DynamicColors
import com.sellara.calrolix.R
import io.noties.markwon.Markwon

/**
 * Creates and configures a TextView for markdown rendering
 */
fun createMarkdownView(
    dynamicColors: DynamicColors,
    markwon: Markwon,
    screen: ChattingScreen,
    context: Context
): TextView {
    return TextView(context).apply {
        setTextColor(dynamicColors.textColor.hashCode())
        textSize = 16f
        typeface = ResourcesCompat.getFont(context, R.font.arial_unicode_ms)
        val textSizeScaled = 16f * resources.displayMetrics.scaledDensity
        val lineHeightAndroid = 22f * resources.displayMetrics.scaledDensity
        // Pixel gap between a 22 sp line and 16 sp text: at a scaled density of 2 this is 44 − 32
        // = 12 px added to each line.
        val additionalSpacing = lineHeightAndroid - textSizeScaled
        setLineSpacing(additionalSpacing, 1f)
        markwon.setMarkdown(
            this,
            context.getString(R.string.loading_message, screen.selectedProfileName ?: "")
        )
    }
}
