/*
 * Supplies a (Context) -> TextView function object that builds the TextView for one message,
 * styled like the loading view and rendering the message's markdown content. It can be passed
 * wherever a view factory function is expected.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import theme.DynamicColors
import com.sellara.calrolix.R
import io.noties.markwon.Markwon

/**
 * Factory for creating a message TextView
 */
class MessageTextFactory(
    private val dynamicColors: DynamicColors,
    private val markwon: Markwon,
    private val message: Message
) : (Context) -> TextView {
    override fun invoke(ctx: Context): TextView {
        return TextView(ctx).apply {
            setTextColor(dynamicColors.textColor.hashCode())
            textSize = 16f
            typeface = ResourcesCompat.getFont(ctx, R.font.arial_unicode_ms)
            val textSizeScaled = 16f * resources.displayMetrics.scaledDensity
            val lineHeightAndroid = 22f * resources.displayMetrics.scaledDensity
            // Same spacing as createMarkdownView: a 22 sp line minus 16 sp text, for example 12 px
            // at a scaled density of 2.
            val additionalSpacing = lineHeightAndroid - textSizeScaled
            setLineSpacing(additionalSpacing, 1f)
            gravity = Gravity.START
            markwon.setMarkdown(
                this,
                message.messageContent ?: "No data found"
            )
        }
    }
}
