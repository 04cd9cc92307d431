package com.sellara.calrolix.Screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Draws a North Indian (diamond) chart: a bordered square cut by both diagonals and by the
 * diamond joining the edge midpoints, which gives twelve houses. House 1 is the top diamond and
 * the houses run anticlockwise from it. Each house shows its sign number near the centre of the
 * chart and its planet text in the middle of the house.
 *
 * signs[i] and planets[i] belong to house i + 1. A planet text is split into lines at "*" (the
 * yoga names the caller appends) and wrapped at spaces to fit the house.
 */
public class ChartView extends View {

    public final Paint strokePaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint signPaint = new Paint();
    public final int viewSize;
    public final int margin;
    public final int[] signs;
    public final String[] planets;

    public ChartView(Context context, int viewSize, int[] signs, String[] planets) {
        super(context);
        this.viewSize = viewSize;
        this.margin = viewSize / 20;
        this.signs = signs;
        this.planets = planets;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The same sizes as the East style chart: Large 36, Small 32, Regular (or unset) 34,
        // anything else 38.
        String fontSize = prefs.getString("font_size_type", "Regular");
        float size = "Large".equalsIgnoreCase(fontSize) ? 36f : "Small".equalsIgnoreCase(fontSize) ? 32f
                : "Regular".equalsIgnoreCase(fontSize) ? 34f : 38f;
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size);
        signPaint.setAntiAlias(true);
        signPaint.setTypeface(Typeface.SANS_SERIF);
        signPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setColor(Color.parseColor("#FF33B5E5"));
        signPaint.setTextSize(size * 0.8f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lo = margin;
        float hi = viewSize - margin;
        float mid = viewSize / 2f;
        canvas.drawRect(lo, lo, hi, hi, strokePaint);
        canvas.drawLine(lo, lo, hi, hi, strokePaint);
        canvas.drawLine(hi, lo, lo, hi, strokePaint);
        canvas.drawLine(mid, lo, lo, mid, strokePaint);
        canvas.drawLine(lo, mid, mid, hi, strokePaint);
        canvas.drawLine(mid, hi, hi, mid, strokePaint);
        canvas.drawLine(hi, mid, mid, lo, strokePaint);

        float side = hi - lo;
        float q = side / 4f;
        float t = q / 3f;
        // House centres (the diamonds' middles, the triangles' centroids), houses 1 to 12
        // anticlockwise from the top diamond.
        float[][] centre = {
                {mid, lo + q}, {lo + q, lo + t}, {lo + t, lo + q}, {lo + q, mid},
                {lo + t, hi - q}, {lo + q, hi - t}, {mid, hi - q}, {hi - q, hi - t},
                {hi - t, hi - q}, {hi - q, mid}, {hi - t, lo + q}, {hi - q, lo + t}};
        // Where each house's sign number goes: at the corner of the house nearest the centre.
        float s = side / 14f;
        float[][] signAt = {
                {mid, mid - s}, {lo + q, lo + q - s}, {lo + q - s, lo + q}, {mid - s, mid},
                {lo + q - s, hi - q}, {lo + q, hi - q + s}, {mid, mid + s}, {hi - q, hi - q + s},
                {hi - q + s, hi - q}, {mid + s, mid}, {hi - q + s, lo + q}, {hi - q, lo + q - s}};
        // Diamond houses (1, 4, 7, 10) are twice as wide as the corner triangles.
        float[] width = {2 * q, q, q, 2 * q, q, q, 2 * q, q, q, 2 * q, q, q};

        for (int i = 0; i < 12; i++) {
            if (signs != null && i < signs.length && signs[i] > 0) {
                canvas.drawText(String.valueOf(signs[i]), signAt[i][0], signAt[i][1] + signPaint.getTextSize() / 3, signPaint);
            }
            if (planets != null && i < planets.length && planets[i] != null) {
                drawLines(canvas, lines(planets[i], width[i] * 0.8f), centre[i][0], centre[i][1]);
            }
        }
    }

    /** Draws the lines centred around (x, y), one text height apart. */
    public final void drawLines(Canvas canvas, ArrayList<String> lines, float x, float y) {
        float step = textPaint.getTextSize();
        float top = y - step * (lines.size() - 1) / 2f + step / 3f;
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), x, top + i * step, textPaint);
        }
    }

    /**
     * Splits a house text into lines: at each "*", then at spaces wherever the next word would
     * make the line wider than maxWidth. A single word wider than that keeps a line of its own.
     */
    public final ArrayList<String> lines(String text, float maxWidth) {
        ArrayList<String> out = new ArrayList<>();
        for (String part : text.split("\\*")) {
            String line = "";
            for (String word : part.trim().split("\\s+")) {
                if (word.isEmpty()) {
                    continue;
                }
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && textPaint.measureText(longer) > maxWidth) {
                    out.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            if (!line.isEmpty()) {
                out.add(line);
            }
        }
        return out;
    }
}
