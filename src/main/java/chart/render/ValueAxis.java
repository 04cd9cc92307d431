package chart.render;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import chartutil.ChartUtils;

public final class ValueAxis extends AxisBase {
    public final boolean drawTop;

    public final boolean drawBottom;

    public final int alignment;

    /**
     * the side this axis object represents
     */
    public final AxisPosition position;

    /**
     * the maximum width of the axis in dp, unlimited by default
     */
    public final float maxWidth;


    public ValueAxis(AxisPosition position) {
        // Labels on this axis get no vertical padding.
        this.labelPaddingY = 0f;
        this.drawTop = true;
        this.drawBottom = true;
        this.alignment = 1;
        this.maxWidth = Float.POSITIVE_INFINITY;
        this.position = position;
    }

    /**
     * @return true if the axis is enabled, grid lines are drawn and the alignment is 1
     */
    public final boolean isActive() {
        return enabled && drawGridLines && alignment == 1;
    }

    /**
     * Returns the width this axis needs to be rendered correctly
     */
    public final float getRequiredWidth(Paint p) {
        p.setTextSize(textSize);
        String label = getLongestLabel();
        DisplayMetrics metrics = ChartUtils.metrics;
        // The text width is cut to whole pixels before padding is added on both sides, e.g. 37.6
        // becomes 37 plus two paddings.
        float width = (int) p.measureText(label) + labelPaddingX * 2f;
        float maxWidth = this.maxWidth;
        // maxWidth is in dp and is converted only when finite and positive. Infinity or a
        // non-positive value means no cap, and the result is never below 0.
        if (maxWidth > 0.0 && maxWidth != Float.POSITIVE_INFINITY) {
            maxWidth = ChartUtils.dpToPx(maxWidth);
        }
        return Math.max(0.0f, Math.min(width, !(maxWidth > 0.0) ? width : maxWidth));
    }
}
