package com.sellara.calrolix.Screens;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws a South Indian chart: a 4x4 grid whose centre 2x2 is left empty, the twelve outer cells
 * holding the signs in fixed places (Pisces top left, then Aries to Gemini along the top and on
 * clockwise). House i + 1 (signs[i], planets[i]) is written in the cell of its sign; the cell of
 * house 1, the ascendant, is marked by a line across its top-left corner. Text is laid out as in
 * the North style ChartView.
 */
public class ChartViewSouth extends ChartView {

    /** Column and row of each sign's cell, signs 1 (Aries) to 12 (Pisces). */
    public static final int[][] CELL = {
            {1, 0}, {2, 0}, {3, 0}, {3, 1}, {3, 2}, {3, 3},
            {2, 3}, {1, 3}, {0, 3}, {0, 2}, {0, 1}, {0, 0}};

    public ChartViewSouth(Context context, int viewSize, int[] signs, String[] planets) {
        super(context, viewSize, signs, planets);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float lo = margin;
        float hi = viewSize - margin;
        float cell = (hi - lo) / 4f;
        canvas.drawRect(lo, lo, hi, hi, strokePaint);
        // Full lines along the outer ring, short ones only where the empty centre is not.
        canvas.drawLine(lo, lo + cell, hi, lo + cell, strokePaint);
        canvas.drawLine(lo, hi - cell, hi, hi - cell, strokePaint);
        canvas.drawLine(lo + cell, lo, lo + cell, hi, strokePaint);
        canvas.drawLine(hi - cell, lo, hi - cell, hi, strokePaint);
        canvas.drawLine(lo + 2 * cell, lo, lo + 2 * cell, lo + cell, strokePaint);
        canvas.drawLine(lo + 2 * cell, hi - cell, lo + 2 * cell, hi, strokePaint);
        canvas.drawLine(lo, lo + 2 * cell, lo + cell, lo + 2 * cell, strokePaint);
        canvas.drawLine(hi - cell, lo + 2 * cell, hi, lo + 2 * cell, strokePaint);

        for (int i = 0; i < 12; i++) {
            if (signs == null || i >= signs.length || signs[i] < 1 || signs[i] > 12) {
                continue;
            }
            float x = lo + CELL[signs[i] - 1][0] * cell;
            float y = lo + CELL[signs[i] - 1][1] * cell;
            if (i == 0) {
                canvas.drawLine(x, y + cell / 4f, x + cell / 4f, y, strokePaint);
            }
            if (planets != null && i < planets.length && planets[i] != null) {
                drawLines(canvas, lines(planets[i], cell * 0.85f), x + cell / 2f, y + cell / 2f);
            }
        }
    }
}
