/*
 * Draws an animated path of five concentric arcs across the upper half of a circle centred at
 * (screenWidth / 2, screenWidth / 2). onDraw paints a grey semicircle, then a light static track
 * for each arc through drawArcWithLine, then calls drawProgressArc for the same five arcs.
 * Finished arcs are drawn in full with curved connectors, the current one grows by one degree per
 * frame with an icon at its tip, and invalidate requests the next frame. The fields currentStep
 * and sweepProgress carry this state between frames, and the calls run in arcIndex order so a
 * finished arc hands over to the next within the same frame. Positions are in units of 6 degrees,
 * so 30 units span the 180-degree half circle.
 */
package com.sellara.calrolix.view.fragments.gochar;

import util.StringUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.sellara.calrolix.R;

public class AnimView extends View {
    /**
     * Used as both the x and the y centre, so the drawing sits in a square as wide as the screen
     * at the top of the view; screenWidth / 2 is integer division, so an odd width such as 1081
     * gives centre 540.
     */
    public final int screenWidth;
    public final Paint baseArcPaint = new Paint();
    public final Paint arcPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final float radius;
    /**
     * Ranges from 0 to 5: arcs with a lower index are drawn in full, and 5 means all five arcs are
     * complete.
     */
    public int currentStep = 0; // Tracks which arc to animate
    /**
     * Degrees already swept on the current arc; it rises by 1 per frame and returns to 0 when
     * currentStep advances.
     */
    public float sweepProgress = 0; // Tracks animation progress for the current arc
    public final Context context;

    public AnimView(Context context) {
        super(context);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen gives centre 540 and radius 490.
        this.radius = (float) (screenWidth / 2) - 50; // distance from the center to circle
        this.context = context;

        // Light paint for the static track arcs
        linePaint.setColor(Color.parseColor("#f2f2f2"));
        linePaint.setStrokeWidth(5f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        // Arc Paint for the animated arcs (color is set per arc)
        arcPaint.setColor(Color.BLACK);
        arcPaint.setStrokeWidth(5f);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);

        // Base Paint for the faded background arc
        baseArcPaint.setColor(Color.GRAY);
        baseArcPaint.setStrokeWidth(8f);
        baseArcPaint.setStyle(Paint.Style.STROKE);
        baseArcPaint.setAntiAlias(true);
    }


    /**
     * Delegates to StringUtils.polarX with the same centre that pointY uses.
     */
    public final float pointX(double r, float rad) {
        return (float) StringUtils.polarX(rad, r, screenWidth / 2);
    }

    /**
     * With rad = -(6·u + 90) degrees in radians, centre + r·cos(rad) equals the y of the point at
     * canvas angle 180 + 6·u on a circle of radius r, because cos(-(a + 90°)) = sin(180° + a).
     */
    public final float pointY(double r, float rad) {
        double s = screenWidth / 2;
        return (float) (s + (r * Math.cos(rad)));
    }

    /**
     * Arc k is drawn on a square of half-size radius - 50 - 30·k, so a 1080 px width gives 440 for
     * k = 0 and 320 for k = 4.
     */
    public final void drawArcWithLine(Canvas canvas, float startRashi, float endRashi, int arcIndex, boolean clockwise, float realone) {
        RectF rect = new RectF();
        float x = screenWidth / 2;
        float yOffset = radius - 50;

        float yInside = yOffset - arcIndex * 30;
        float xr = x - yInside;
        float yl = x + yInside;
        rect.set(xr, xr, yl, yl);

        Path path = new Path();
        // Canvas angles grow clockwise from the positive x axis, so 180 is the left end and a
        // positive sweep climbs over the top; unit u maps to 180 + 6·u degrees.
        float startAngle = 180f;
        float rashiAngles = 6f;
        float totalangle = Math.abs(endRashi - startRashi) * rashiAngles;
        // Example: going from 25 to 15 counterclockwise starts at 330 degrees and sweeps -60,
        // ending at 270.
        if (clockwise) {
            path.arcTo(rect, startAngle + startRashi * rashiAngles, totalangle, true);
        } else {
            path.arcTo(rect, startAngle + startRashi * rashiAngles, -(totalangle), true);
        }
        canvas.drawPath(path, linePaint);

        // Only the last arc passes 30, and it has no inner arc to connect to.
        if (realone != 30) {
            float midAngle = -(endRashi * rashiAngles + 90);
            float line_angle = (float) Math.toRadians(midAngle);

            // The next arc is 30 px smaller, so the line spans the gap between the two rings.
            float yInside1 = yOffset - (arcIndex + 1) * 30;

            // Add a connecting line between the two arcs
            canvas.drawLine(pointX(yInside, line_angle), pointY(yInside, line_angle),
                    pointX(yInside1, line_angle), pointY(yInside1, line_angle), linePaint);
        }
    }

    /**
     * Draws arc arcIndex according to the animation state: the current arc up to sweepProgress
     * degrees with an icon at its tip, earlier arcs in full with a curved connector, later arcs
     * not at all. arcPaint is shared, so its colour is reset from the hex string on every call.
     */
    public final void drawProgressArc(Canvas canvas, float startRashi, float endRashi, int arcIndex, boolean clockwise, float realone, String color) {
        // Arc bounds shrink by 30px for each successive arc
        RectF rect = new RectF();
        float x = screenWidth / 2;
        float yOffset = radius - 50;

        float yInside = yOffset - arcIndex * 30;
        float xr = x - yInside;
        float yl = x + yInside;
        rect.set(xr, xr, yl, yl);

        Path path = new Path();
        arcPaint.setColor(Color.parseColor(color));
        // The current arc returns right after invalidate, so the closing icon check at the end is
        // skipped for it.
        if (currentStep == arcIndex) {
            // The limit is the full sweep in degrees; for 0 to 25 it is 150, so frames with
            // sweepProgress 0 through 150 draw and the frame at 151 advances.
            if (sweepProgress <= Math.abs(endRashi - startRashi) * 6) {

                if (clockwise) {
                    path.arcTo(rect, startRashi * 6 + 180, sweepProgress, true);

                    // Angle of the leading tip, canvas angle 180 + 6·start + sweepProgress, in the
                    // form pointX and pointY expect; the icon is a 30 by 30 px square centred
                    // there.
                    float midAngle = (float) Math.toRadians(-(startRashi * 6 + 90 + sweepProgress));
                    canvas.drawPath(path, arcPaint);

                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.mars_ahead, context.getTheme());

                    if (icon != null) {


                        icon.setBounds((int) (pointX(yInside, midAngle) - 15), (int) pointY(yInside, midAngle) - 15, (int) pointX(yInside, midAngle) + 15, (int) pointY(yInside, midAngle) + 15);
                        icon.draw(canvas);
                    }
                } else {


                    // A negative sweep draws counterclockwise, so the tip angle below subtracts
                    // sweepProgress.
                    path.arcTo(rect, startRashi * 6 + 180, -sweepProgress, true);

                    float midAngle = (float) Math.toRadians(-(startRashi * 6 + 90 - sweepProgress));
                    canvas.drawPath(path, arcPaint);
                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.mars_ahead, context.getTheme());

                    if (icon != null) {


                        icon.setBounds((int) (pointX(yInside, midAngle) - 15), (int) pointY(yInside, midAngle) - 15, (int) pointX(yInside, midAngle) + 15, (int) pointY(yInside, midAngle) + 15);
                        icon.draw(canvas);
                    }
                }
                sweepProgress += 1; // Increase sweep angle until it matches endAngle
            } else {
                // The next drawProgressArc call in the same onDraw then sees currentStep equal to
                // its own index and starts at 0 degrees.
                currentStep++; // Move to the next arc
                sweepProgress = 0; // Reset progress for the next arc
            }
            // Once currentStep reaches 5 no arc index matches, this branch is never taken again
            // and the redraws stop.
            invalidate(); // Trigger the next frame
            return;
        } else if (arcIndex <= currentStep) {
            if (clockwise) {
                path.arcTo(rect, startRashi * 6 + 180, Math.abs(endRashi - startRashi) * 6, true);
            } else {
                path.arcTo(rect, startRashi * 6 + 180, -(Math.abs(endRashi - startRashi) * 6), true);
            }
            canvas.drawPath(path, arcPaint);
            if (realone != 30) {

                float midAngle = -(endRashi * 6 + 90);
                float line_angle = (float) Math.toRadians(midAngle);

                Log.d("XYZ X - ", "drawArc: " + pointX(yInside, line_angle));
                Log.d("XYZ Y - ", "drawArc: " + pointY(yInside, line_angle));

                float yInside1 = yOffset - (arcIndex + 1) * 30;
                Log.d("XYZ X1 - ", "drawArc: " + pointY(yInside1, line_angle));
                Log.d("XYZ Y2 - ", "drawArc: " + pointY(yInside1, line_angle));

                // Add a connecting line between the two arcs
                PointF start = new PointF(pointX(yInside, line_angle), pointY(yInside, line_angle));
                PointF end = new PointF(pointX(yInside1, line_angle), pointY(yInside1, line_angle));

                // Draw a curved line between the two arcs
                Path curvedPath = new Path();
                curvedPath.moveTo(start.x, start.y);

                // Calculate a control point for the curve
                PointF controlPoint;
                // The control point is the midpoint of start and end shifted 5 px on both axes, +5
                // when clockwise and -5 otherwise; start (100, 200) and end (130, 200) give (120,
                // 205) when clockwise.
                if (clockwise) {
                    controlPoint = new PointF((end.x + 10 + start.x) / 2, (end.y + 10 + start.y) / 2); // offset of 10 bends the curve
                } else {
                    controlPoint = new PointF((end.x - 10 + start.x) / 2, (end.y - 10 + start.y) / 2); // offset of 10 bends the curve

                }
                curvedPath.quadTo(controlPoint.x, controlPoint.y, end.x, end.y);

                canvas.drawPath(curvedPath, arcPaint);
            }
        }

        // currentStep reaches 5 only after all five arcs finish, so this fixes the icon at the
        // last arc's end once the animation stops.
        if (realone == 30 && currentStep == 5) {
            float midAngle = (float) Math.toRadians(-(endRashi * 6 + 90));

            Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.mars_ahead, context.getTheme());

            if (icon != null) {


                icon.setBounds((int) (pointX(yInside, midAngle) - 15), (int) pointY(yInside, midAngle) - 15, (int) pointX(yInside, midAngle) + 15, (int) pointY(yInside, midAngle) + 15);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Define circular base track bounds
        RectF rect = new RectF();
        float x = screenWidth / 2;
        float s = radius;

        float xl = x - s;
        float yl = x + s;
        rect.set(xl, xl, yl, yl);

        // A 180-degree sweep from the left end traces the top half at the full radius.
        Path basePath = new Path();
        // Draw the upper half circle as the base track with a faded color
        basePath.arcTo(rect, 180f, 180f, true);
        canvas.drawPath(basePath, baseArcPaint);

        // Each arc starts where the previous one ended (0, 25, 15, 20, 5, 30), alternating
        // direction; the tracks are drawn before the progress arcs so the coloured arcs paint over
        // them.
        drawArcWithLine(canvas, 0f, 25, 0, true, 0);
        drawArcWithLine(canvas, 25, 15, 1, false, 0);
        drawArcWithLine(canvas, 15, 20, 2, true, 0);
        drawArcWithLine(canvas, 20, 5, 3, false, 0);
        drawArcWithLine(canvas, 5, 30, 4, true, 30);

        drawProgressArc(canvas, 0f, 25, 0, true, 0, "#000000");
        drawProgressArc(canvas, 25, 15, 1, false, 0, "#ff0000");
        drawProgressArc(canvas, 15, 20, 2, true, 0, "#000000");
        drawProgressArc(canvas, 20, 5, 3, false, 0, "#ff0000");
        drawProgressArc(canvas, 5, 30, 4, true, 30, "#000000");


    }


}
