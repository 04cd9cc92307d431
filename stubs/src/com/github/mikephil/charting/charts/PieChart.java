// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, not served here). It
// draws the slices of the PieData it is given, clockwise from the top, each in its data set's colour
// with the gap the data set asks for, a white centre hole (half the radius) with a translucent ring
// around it, each slice's value (as a percentage when percent values are on, through the data set's
// formatter) and, when entry labels are on, its label; the chart's description (chart.render.
// Description, the library part kept in src/main/java) goes bottom right when it has a label.
// Rotation by touch and tap highlighting are only recorded as set, not performed.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import chart.render.Description;

/**
 * Extends View, whereas MPAndroidChart's PieChart rests on chart base classes that extend
 * ViewGroup.
 */
public class PieChart extends View {

    private PieData data;
    private final Description description = new Description();
    private int entryLabelColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private float transparentCircleRadiusPercent = 55f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /**
     * Only stored and never read, so a drag never turns this chart, unlike MPAndroidChart, where
     * an enabled chart rotates with the finger.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * Likewise only stored: a tap never highlights a slice here, while MPAndroidChart highlights
     * the tapped slice when this is on.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (data == null || data.getYValueSum() <= 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", cx, cy, textPaint);
            return;
        }
        float radius = Math.min(cx, cy) * 0.9f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        float gap = (float) Math.toDegrees(set.getSliceSpace() / radius);
        float angle = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / sum * 360f;
            paint.setColor(set.getColor(i));
            if (sweep > gap) {
                canvas.drawArc(box, angle + gap / 2f, sweep - gap, true, paint);
            }
            angle += sweep;
        }
        if (transparentCircleRadiusPercent > 50f) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
        }
        paint.setColor(Color.WHITE);
        // The hole is fixed at half the radius and always drawn; MPAndroidChart also defaults to
        // 50 percent but lets setHoleRadius and setDrawHoleEnabled change it.
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);

        angle = 270f;
        float labelRadius = radius * 0.75f;
        float line = textPaint.getTextSize();
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = entry.getValue() / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            float value = usePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getPieLabel(value, entry) : String.valueOf(value);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(text, x, y, textPaint);
            if (drawEntryLabels && entry.getLabel() != null) {
                textPaint.setColor(entryLabelColor);
                canvas.drawText(entry.getLabel(), x, y + line, textPaint);
            }
            angle += sweep;
        }

        if (description.enabled && description.label != null) {
            textPaint.setColor(description.textColor);
            textPaint.setTextSize(description.textSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.label, getWidth() - description.labelPaddingX,
                    getHeight() - description.labelPaddingY, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(line);
        }
    }
}
