/*
 * Draws a square chart split into twelve houses by its diagonals and an inner diamond. Each house
 * gets a sign number and one value shown in a coloured circle. The three-argument constructor
 * supplies the starting sign, the twelve values and a type. The XML constructors only set up
 * paints, so startSign, values and type must be assigned before the view draws. onDraw derives
 * every size and position from the width, and the type decides the threshold that picks each
 * circle's colour.
 */
package com.sellara.calrolix.utils;

import util.StringUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SollanixChartView extends View {
    /**
     * Sign shown in the first house; the other houses follow in order. getSignLabel wraps only
     * once, so this is expected to lie in 1..12.
     */
    public int startSign;
    /**
     * Needs at least twelve entries; entry i belongs to the house at xPositions[i], yPositions[i].
     */
    public int[] values;
    /**
     * Compared case-insensitively with "SARVASHTAK"; any other non-null value uses the smaller
     * threshold.
     */
    public String type;
    /**
     * Rebuilt on every draw from the current width. The twelve entries run counterclockwise from
     * the top-centre house.
     */
    public float[] xPositions;
    public float[] yPositions;
    public Paint backgroundPaint, strokePaint, circlePaint, whiteTextPaint, blackTextPaint;
    public Path path;

    public SollanixChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SollanixChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SollanixChartView(Context context, int startSign, int[] values, String type) {
        super(context);
        this.startSign = startSign;
        this.values = values;
        this.type = type;
        initPaints();
    }

    /**
     * Subtracts 12 once, so start 11 plus offset 3 gives 14, and that house is labelled as sign 2.
     * Values above 24 are not brought into range.
     */
    public static String getSignLabel(int sign) {
        if (sign > 12) {
            sign = sign - 12;
            return padNumber(sign);
        } else {
            return padNumber(sign);
        }
    }

    /**
     * Numbers of 10 and above become their plain decimal string; smaller ones, negatives included,
     * go through StringUtils.padLeft with "0".
     */
    public static String padNumber(int number) {
        if (number < 10) {
            return StringUtils.padLeft(number, "0");
        }
        return "" + number;
    }

    /**
     * Paints and the path are allocated once here rather than in onDraw, which runs on every
     * redraw. Text sizes are set in onDraw because they depend on the width.
     */
    public final void initPaints() {
        strokePaint = new Paint();
        backgroundPaint = new Paint();

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);

        whiteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);

        blackTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackTextPaint.setColor(Color.parseColor("#222222"));

        strokePaint.setColor(getResources().getColor(2131101271));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2f);

        path = new Path();

        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(getResources().getColor(2131101270));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(3f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The height is taken equal to the width, so the chart is drawn square whatever height the
        // view was measured at.
        float height = width / 1f;

        // This is integer division: a 580-pixel-wide view gets white text size 20 and black text
        // size 21.
        whiteTextPaint.setTextSize(width / 29);
        blackTextPaint.setTextSize(width / 27);

        // Begin at the upper left corner.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        // The fill is drawn before the outline so the border sits on top of the background.
        canvas.drawPath(path, backgroundPaint);
        canvas.drawPath(path, strokePaint);
        // The two full diagonals and the four lines joining the side midpoints split the square
        // into twelve regions: four quadrilaterals inside the diamond and eight triangles outside
        // it.
        canvas.drawLine(0, 0, width, height, strokePaint);
        canvas.drawLine(width, 0, 0, height, strokePaint);
        canvas.drawLine(width / 2f, 0, 0, width / 2f, strokePaint);
        canvas.drawLine(0, width / 2f, width / 2f, width, strokePaint);
        canvas.drawLine(width / 2f, width, width, width / 2f, strokePaint);
        canvas.drawLine(width, width / 2f, width / 2f, 0, strokePaint);

        // Both axes use the canvas width, matching the square assumption above.
        float comboWidth = canvas.getWidth();
        float comboHeight = canvas.getWidth();
        // For a 480-wide canvas, entry 0 (the top-centre house) is at (240, 120) and entry 3 (the
        // left house) at (120, 240). The fixed offsets such as 10f are in pixels and do not scale
        // with the width.
        xPositions = new float[]{
                comboWidth / 2f, comboWidth / 4, comboWidth / 8 - 10f,
                comboWidth / 4, comboWidth / 8 - 10f, comboWidth / 4,
                comboWidth / 2f, comboWidth - comboWidth / 4, comboWidth - comboWidth / 8,
                comboWidth - comboWidth / 4, comboWidth - (comboWidth / 8 - 25f),
                comboWidth - comboWidth / 4
        };
        yPositions = new float[]{
                comboHeight / 4, comboHeight / 8 - 10f, comboHeight / 4,
                comboHeight / 2f, comboHeight - comboHeight / 4, comboHeight - comboHeight / 8,
                comboHeight - comboHeight / 4, comboHeight - comboHeight / 8, comboHeight - comboHeight / 4,
                comboHeight / 2f, comboHeight / 4, comboHeight / 8 - 15f
        };

        // Sign labels sit near each house's inner corner, offset by fractions of the width. They
        // run counterclockwise from the top house, in the same order as the position arrays.
        int start = startSign;
        String key = getSignLabel(start); //1
        canvas.drawText(key, comboWidth / 2f - comboWidth / 43f, comboHeight / 2f - comboHeight / 22f, blackTextPaint);
        key = getSignLabel(start + 1); //2
        canvas.drawText(key, comboWidth / 4 - comboWidth / 43f, comboHeight / 4 - comboHeight / 22f, blackTextPaint);
        key = getSignLabel(start + 2); //3
        canvas.drawText(key, comboWidth / 4 - comboWidth / 13f, comboHeight / 4 + comboHeight / 99f, blackTextPaint);
        key = getSignLabel(start + 3); //4
        canvas.drawText(key, comboWidth / 2f - comboWidth / 11f, comboHeight / 2f + comboHeight / 70f, blackTextPaint);
        key = getSignLabel(start + 4); //5
        canvas.drawText(key, comboWidth / 4 - comboWidth / 13f, comboHeight - comboHeight / 4 + comboHeight / 99f, blackTextPaint);
        key = getSignLabel(start + 5); //6
        canvas.drawText(key, comboWidth / 4 - comboWidth / 43f, comboHeight - comboHeight / 4 + comboHeight / 18f, blackTextPaint);
        key = getSignLabel(start + 6); //7
        canvas.drawText(key, comboWidth / 2f - comboWidth / 43f, comboHeight / 2f + comboHeight / 15f, blackTextPaint);
        key = getSignLabel(start + 7); //8
        canvas.drawText(key, comboWidth - comboWidth / 4 - comboWidth / 43f, comboHeight - comboHeight / 4 + comboHeight / 18f, blackTextPaint);
        key = getSignLabel(start + 8); //9
        canvas.drawText(key, comboWidth - comboWidth / 4 + comboWidth / 43f, comboHeight - comboHeight / 4 + comboHeight / 99f, blackTextPaint);
        key = getSignLabel(start + 9); //10
        canvas.drawText(key, comboWidth / 2f + comboWidth / 22f, comboHeight / 2f + comboHeight / 70f, blackTextPaint);
        key = getSignLabel(start + 10); //11
        canvas.drawText(key, comboWidth - comboWidth / 4 + comboWidth / 27f, comboHeight / 4 + comboHeight / 99f, blackTextPaint);
        key = getSignLabel(start + 11); //12
        canvas.drawText(key, comboWidth - (comboWidth / 44f + comboWidth / 4), comboHeight / 4 - comboHeight / 22f, blackTextPaint);

        // For SARVASHTAK, values below 25, above 25 and exactly 25 each take a different colour.
        // Any other type pivots on 4, so a value of 4 there takes the third colour.
        for (int i = 0; i < 12; i++) {
            if (type.equalsIgnoreCase("SARVASHTAK")) {
                if (values[i] < 25) {
                    circlePaint.setColor(getResources().getColor(2131100537));
                } else if (values[i] > 25) {
                    circlePaint.setColor(getResources().getColor(2131100703));
                } else {
                    circlePaint.setColor(getResources().getColor(2131100705));
                }
            } else {
                if (values[i] < 4) {
                    circlePaint.setColor(getResources().getColor(2131100537));
                } else if (values[i] > 4) {
                    circlePaint.setColor(getResources().getColor(2131100703));
                } else {
                    circlePaint.setColor(getResources().getColor(2131100705));
                }
            }

            // The radius is the width divided by 24 in integer arithmetic, for example 20 pixels
            // on a 480-wide canvas.
            canvas.drawCircle(
                    xPositions[i],
                    yPositions[i],
                    canvas.getWidth() / 24,
                    circlePaint);

            // The white paint's CENTER alignment centres the number horizontally, and the baseline
            // is moved down by height/99.
            canvas.drawText(padNumber(values[i]),
                    xPositions[i],
                    yPositions[i] + comboHeight / 99f ,
                    whiteTextPaint);
        }
    }
}
