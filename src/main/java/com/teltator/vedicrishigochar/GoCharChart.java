/*
 * Draws a square, circular zodiac-style chart on a custom Android View sized to the screen width.
 * It shows three concentric rings, twelve 30-degree sign divisions with one-degree ticks, and
 * curved sign names and numbers. Each sign's entries are placed as short arc labels with a pointer
 * line. The constructor fixes the geometry and paints once; onDraw then paints the background,
 * rings, ticks, sign labels and entries in that order, all from the shared centre and radius
 * fields. drawEntries sorts a sign's entries by degree and splits them over up to four inner rings
 * before drawArcLabels places them. Pinch gestures are fed through a ScaleGestureDetector that
 * rescales scaleRect.
 */
package com.teltator.vedicrishigochar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.teltator.vedicrishigochar.model.ChartEntry;
import com.teltator.vedicrishigochar.model.ChartSign;

import java.util.ArrayList;

public class GoCharChart extends View {

    /**
     * When true, onDraw makes a second pass that draws every sign's entries again outside the
     * outer ring, with pointers.
     */
    private boolean showSecondaryRing = false;
    /**
     * Base angle in degrees that both sign-label and entry offsets start from; sign n begins at
     * startAngle + n*30 in the arc convention, where 0 is the right and angles grow
     * counterclockwise on screen.
     */
    int startAngle = 90;
    float chartWidth, chartHeight;
    float left, top, right, bottom;
    float centerX, centerY;
    float outerRadius, middleRadius, innerRadius;
    Paint ringPaint;
    ArrayList<ChartSign> signs = new ArrayList<>();
    TextPaint textPaint;
    Paint linePaint;
    private RectF scaleRect;
    private ScaleGestureDetector scaleDetector;
    private Rect bounds;

    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Stays at (0,0) in the shown code, so newLeft and newTop depend only on the focus
        // fraction and the new size.
        private PointF startFocus = new PointF();
        private float startSpanX;
        private float startSpanY;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float spanX = detector.getCurrentSpanX();
            float spanY = detector.getCurrentSpanY();
            // Compares the previous span with the current one, so spreading the fingers gives a
            // ratio below 1 and shrinks the rectangle. For example, 200/250 = 0.8 turns a
            // 1080-wide rect into 864.
            float ratioX = startSpanX / spanX;
            float ratioY = startSpanY / spanY;
            float newWidth = ratioX * scaleRect.width();
            float newHeight = ratioY * scaleRect.height();
            float relativeX = (detector.getFocusX() - bounds.left) / bounds.width();
            // Measured up from the bottom of bounds, so a focus at the top edge gives 1 and one at
            // the bottom gives 0.
            float relativeY = (bounds.bottom - detector.getFocusY()) / bounds.height();

            float newLeft = startFocus.x - relativeX * newWidth;
            float newTop = startFocus.y - relativeY * newHeight;

            scaleRect.set(newLeft, newTop, 0, 0);
            scaleRect.right = scaleRect.left + newWidth;
            scaleRect.bottom = scaleRect.top + newHeight;

            invalidate();
            ViewCompat.postInvalidateOnAnimation(GoCharChart.this);

            // Stores the current spans as the baseline, so each onScale applies only the change
            // since the previous event instead of the change since the gesture began.
            startSpanX = spanX;
            startSpanY = spanY;

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Seeds the baseline spans for the first onScale; without it the first ratio would
            // divide by zero-initialized spans.
            startSpanX = detector.getCurrentSpanX();
            startSpanY = detector.getCurrentSpanY();

            return true;
        }
    };

    public GoCharChart(Context context, ArrayList<ChartSign> signs, boolean showSecondaryRing) {
        super(context);

        this.showSecondaryRing = showSecondaryRing;

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // The context must be an Activity, or this cast throws ClassCastException. The display
        // width in pixels becomes both sides of the square chart.
        Activity anActivity = ((Activity) getContext());
        anActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int realWidth = displayMetrics.widthPixels;

        chartWidth = realWidth;
        chartHeight = realWidth;
        this.left = 0;
        this.top = 0;
        this.right = realWidth;
        this.bottom = realWidth;

        this.centerX = chartWidth / 2;
        this.centerY = chartHeight / 2;
        // Each ring margin is a fraction of the width run through dpToPx, so it grows with screen
        // density. For width 1080 and density 2: outer = 540 - 67.5 = 472.5, middle = 540 - 144 =
        // 396, and inner = (540 - 24.5) / 8 ≈ 64.4.
        this.outerRadius = (chartWidth / 2) - dpToPx(context, (chartWidth / 32));
        this.middleRadius = (chartWidth / 2) - dpToPx(context, (chartWidth / 15));
        this.innerRadius = ((((chartWidth / 2) - dpToPx(context, (chartWidth / 88)))) / 2) / 2 / 2;

        scaleRect = new RectF(left, top, right, bottom);
        bounds = new Rect(0, 0, realWidth, realWidth);

        /**Scale gesture detector:*/
        scaleDetector = new ScaleGestureDetector(context, scaleListener);

        linePaint = new Paint();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        linePaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setColor(Color.parseColor("#b3b3b3"));
        ringPaint.setTextAlign(Paint.Align.CENTER);


        this.signs = signs;
    }

    /**
     * Truncates toward zero through intValue, so 17.9 becomes "17°".
     */
    private String formatDegrees(Double degrees) {
        Integer fmt = degrees.intValue();
        return fmt.toString() + "°";
    }

    private void drawRings(Canvas canvas) {
        drawCircle(canvas, centerX, centerY, outerRadius, ringPaint);
        drawCircle(canvas, centerX, centerY, middleRadius, ringPaint);
        drawCircle(canvas, centerX, centerY, innerRadius, ringPaint);
    }

    private void drawTicks(Canvas canvas) {
        // Angles here use the pointX/pointY convention, where 0 points straight down. The twelve
        // spokes at multiples of 30 run from the outer to the inner ring and split the chart into
        // signs.
        for (int x=0; x < 12; x++ ) {
            int signAngle = x * 30;

            float a1 = (float) Math.toRadians(signAngle);
            float ax = pointX(outerRadius,a1);
            float ay = pointY(outerRadius,a1);
            float cx = pointX(innerRadius,a1);
            float cy = pointY(innerRadius,a1);
            canvas.drawLine(ax,ay,cx,cy,ringPaint);

            // one tick per degree on the middle ring
            for (int i = 0; i < 30; i++) {
                float a = (float) Math.toRadians(signAngle + i);
                float tx = pointX(middleRadius, a);
                float ty = pointY(middleRadius, a);
                // Each degree tick is 10 px long and points inward from the middle ring, giving
                // 360 ticks in all.
                float dx = pointX(middleRadius-10, a);
                float dy = pointY(middleRadius-10, a);
                canvas.drawLine(tx, ty, dx, dy, ringPaint);
            }
        }
    }

    private void drawSignLabels(Canvas canvas, ArrayList<ChartSign> signs, float r) {

        textPaint.setTextAlign(Paint.Align.CENTER);


        for (int x = 0; x < signs.size(); x++) {
            /**Draw circular text sign names:*/
            RectF rectF1 = new RectF();
            // Sign names run on a circle halfway between r and the middle ring. With r =
            // outerRadius that is (472.5 + 396) / 2 ≈ 434 for the example width.
            rectF1.set(centerX - (r -((r-middleRadius)/2)), centerY - (r -((r-middleRadius)/2)), centerX + (r -((r-middleRadius)/2)), centerY + (r -((r-middleRadius)/2)));
            Path path = new Path();

            /**Draw circular numbers path:*/

            RectF rectF = new RectF();
            rectF.set(
                    (float)(centerX - (innerRadius + (1.85/100)*chartWidth)),
                    (float)(centerY - (innerRadius + (1.85/100)*chartWidth)),
                    (float)(centerX + (innerRadius + (1.85/100)*chartWidth)),
                    (float)(centerY + (innerRadius + (1.85/100)*chartWidth)));
            Path path1 = new Path();

            double deg = startAngle;
            linePaint.setTextSize(30f);

            // wrapTo360 leaves 90 unchanged, so posoffset is 90 + number*30. For example, sign 3
            // gives 180 and sign 4 gives 210.
            float posoffset = wrapTo360((float)deg) + (signs.get(x).getNumber() * 30);

            // Signs whose start lies in the upper half are drawn on a clockwise 30-degree arc. The
            // rest get an arc that starts at the sign's far end and sweeps counterclockwise, so
            // their text is not upside down. Sign 9 gives 360, which wrapTo360 leaves unchanged,
            // so it takes the lower-half branch.
            if (wrapTo360(posoffset) <= 180) {
                textPaint.setTextSize((float)((2.4/100)*chartWidth));
                // Canvas arcs measure angles clockwise from the right, so negating posoffset turns
                // the counterclockwise chart angle into the Canvas one.
                path.arcTo(rectF1,-wrapTo360(posoffset),30, true);
                canvas.drawTextOnPath(signs.get(x).getName(),path, 0,15, textPaint);

                textPaint.setTextSize((float)((1.85/100)*chartWidth));
                path1.arcTo(rectF,-wrapTo360(posoffset),30, true);
                canvas.drawTextOnPath(""+signs.get(x).getNumber(),path1,0,15, textPaint);
            } else {
                textPaint.setTextSize((float)((2.4/100)*chartWidth));
                path.arcTo(rectF1, -wrapTo360(posoffset - 30), -30, true);
                canvas.drawTextOnPath(signs.get(x).getName(), path, 0, 0, textPaint);

                textPaint.setTextSize((float)((1.85/100)*chartWidth));
                path1.arcTo(rectF, -wrapTo360(posoffset - 30), -30, true);
                canvas.drawTextOnPath(""+signs.get(x).getNumber(), path1, 0, 0, textPaint);
            }
        }
    }


    // reduces a degree value to its position within a 30 degree sign
    private double wrapTo30(double deg) {
        double normalizedDeg = deg;

        while (normalizedDeg >= 30) {
            normalizedDeg -= 30;
        }
        while (normalizedDeg < 0) {
            normalizedDeg += 30;
        }

        return normalizedDeg;
    }

    /**
     * Subtracts 360 at most once and only above 360, so 360 stays 360, 390 becomes 30, and input
     * above 720 stays above 360.
     */
    private float wrapTo360(float deg) {
        float normalizedDeg = 0;
        if (deg > 360) {
            normalizedDeg = deg - 360;
        }
        else {
            normalizedDeg = deg;
        }
        return normalizedDeg;
    }

    /**
     * Angle a1 is in radians, and 0 points straight down because screen y grows downward. Angle
     * 90° maps to the right and 180° to the top, so angles grow counterclockwise on screen.
     */
    private float pointX(double d, float a1) {
        return (float) (centerX + d  * Math.sin(a1));
    }

    private float pointY(double d, float a1) {
        return (float) (centerY + d  * Math.cos(a1));
    }


    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Selection sort into a new list in ascending order of degree, leaving the input list
     * untouched. The strict > keeps the earlier of two equal degrees first, and an empty input
     * returns an empty list.
     */
    private ArrayList<ChartEntry> sortByValue(ArrayList<ChartEntry> chartEntries) {
        ArrayList<ChartEntry> sortedChartEntries = new ArrayList<>();
        ArrayList<Integer> sortedIndex = new ArrayList<>();
        for (int i = 0; i < chartEntries.size(); i++) {
            sortedIndex.add(i);
        }
        while (sortedIndex.size() > 0) {
            ChartEntry temp = chartEntries.get(sortedIndex.get(0));
            int indexToRemove = sortedIndex.get(0);
            // Scans every position but only considers indices still waiting in sortedIndex, which
            // makes the sort quadratic in the entry count.
            for (int i =0; i < chartEntries.size(); i++) {
                if (sortedIndex.contains(i)) {
                    if (temp.getDegree() > chartEntries.get(i).getDegree()) {
                        temp = chartEntries.get(i);
                        indexToRemove = i;
                    }
                }
            }
            sortedChartEntries.add(temp);
            // The cast makes remove() take out the Integer value rather than the element at that
            // position.
            sortedIndex.remove((Integer)indexToRemove);
        }
        return sortedChartEntries;
    }

    /**
     * signIndex receives the sign number, and ring picks how far inside the middle ring the labels
     * go.
     */
    private void drawEntries(Canvas canvas, ArrayList<ChartEntry> chartEntries, int signIndex, int ring, boolean showPointers) {
        int radiusIncrement = 5;
        textPaint.setTextSize(chartWidth * 2 / 100);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float r = 0;

        ArrayList<ChartEntry> firstRingEntries = new ArrayList<>();
        ArrayList<ChartEntry> secondRingEntries = new ArrayList<>();
        ArrayList<ChartEntry> thirdRingEntries = new ArrayList<>();
        ArrayList<ChartEntry> fourthRingEntries = new ArrayList<>();

        if (showPointers) {
            // Pointer labels sit outside the outer ring, about 472.5 + 44.9 ≈ 517 px for the
            // example width, and this radius ignores ring.
            r = (float)(outerRadius + (.0416)*chartWidth);
        } else {
            // Each ring step moves inward by a quarter of the middle-to-inner gap less 5 px. With
            // middle 396 and inner 64.4 one step is about 77.9, so ring 1 gives about 318 and ring
            // 2 about 240.
            r = middleRadius - ((((middleRadius - innerRadius)/4) - radiusIncrement) * ring);
        }

        if (chartEntries.size() > 0) {
            // Sorting first means the lowest-degree entries fill ring 1 and later ones spill to
            // inner rings.
            chartEntries = sortByValue(chartEntries);

            // at most three entries share a ring, the rest move inwards
            switch (chartEntries.size()) {
                case 1:
                case 2:
                case 3:
                    drawArcLabels(canvas, r, chartEntries, textPaint, signIndex, showPointers);
                    break;
                case 4:
                    firstRingEntries.add(chartEntries.get(0));
                    firstRingEntries.add(chartEntries.get(1));
                    firstRingEntries.add(chartEntries.get(2));
                    drawEntries(canvas, firstRingEntries, signIndex, 1, showPointers);
                    secondRingEntries.add(chartEntries.get(3));
                    drawEntries(canvas, secondRingEntries, signIndex, 2, showPointers);
                    break;
                case 5:
                    firstRingEntries.add(chartEntries.get(0));
                    firstRingEntries.add(chartEntries.get(1));
                    firstRingEntries.add(chartEntries.get(2));
                    drawEntries(canvas, firstRingEntries, signIndex, 1, showPointers);
                    secondRingEntries.add(chartEntries.get(3));
                    secondRingEntries.add(chartEntries.get(4));
                    drawEntries(canvas, secondRingEntries, signIndex, 2, showPointers);
                    break;
                case 6:
                    firstRingEntries.add(chartEntries.get(0));
                    firstRingEntries.add(chartEntries.get(1));
                    firstRingEntries.add(chartEntries.get(2));
                    drawEntries(canvas, firstRingEntries, signIndex, 1, showPointers);
                    secondRingEntries.add(chartEntries.get(3));
                    secondRingEntries.add(chartEntries.get(4));
                    drawEntries(canvas, secondRingEntries, signIndex, 2, showPointers);
                    thirdRingEntries.add(chartEntries.get(5));
                    drawEntries(canvas, thirdRingEntries, signIndex, 3, showPointers);
                    break;
                case 7:
                    firstRingEntries.add(chartEntries.get(0));
                    firstRingEntries.add(chartEntries.get(1));
                    firstRingEntries.add(chartEntries.get(2));
                    drawEntries(canvas, firstRingEntries, signIndex, 1, showPointers);
                    secondRingEntries.add(chartEntries.get(3));
                    secondRingEntries.add(chartEntries.get(4));
                    drawEntries(canvas, secondRingEntries, signIndex, 2, showPointers);
                    thirdRingEntries.add(chartEntries.get(5));
                    drawEntries(canvas, thirdRingEntries, signIndex, 3, showPointers);
                    fourthRingEntries.add(chartEntries.get(6));
                    drawEntries(canvas, fourthRingEntries, signIndex, 4, showPointers);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * The ring parameter receives the sign number from drawEntries. It fixes which 30-degree
     * slice, starting at startAngle, the labels go into.
     */
    private void drawArcLabels(Canvas canvas, float r, ArrayList<ChartEntry> chartEntries, TextPaint textPaint, int ring, boolean showPointers) {
        int startAng = startAngle;
        float tx = 0;
        float ty = 0;
        float ax = 0;
        float ay = 0;

        // Uses the position within its sign of the first entry, which is the lowest once the list
        // is sorted, as the spacing between labels.
        double degreeIncrement = wrapTo30(chartEntries.get(0).getDegree());

        if (chartEntries.size() == 1) {
            // A single entry is labelled near its own degree, but it is pulled to 20 above 25 or
            // to 10 below 5 so its 10-degree label arc stays inside the sign.
            if (degreeIncrement > 25) {
                degreeIncrement = 20;
            } else if (degreeIncrement < 5) {
                degreeIncrement = 10;
            }
        } else if (chartEntries.size() == 2) {
            // Fixed spacing for two or three entries keeps every label inside the sign. For
            // example, three entries in sign 2 give ringOffset 120 and label starts at 130, 140
            // and 150.
            degreeIncrement = 15;
        } else if (chartEntries.size() == 3) {
            degreeIncrement = 10;
        }

        for (int x1 = 0; x1 < chartEntries.size(); x1++) {
            RectF rectF = new RectF();
            rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
            int ringOffset = startAng + ((ring-1) * 30);

            int angleOffset = x1+1;

            Path path = new Path();
            float posoffset = (float) (ringOffset + angleOffset * degreeIncrement);
            if (wrapTo360(posoffset) <= 180) {
                // Upper-half labels sit on a clockwise 10-degree arc. With pointers the degree
                // text lies on the path and the label is shifted 20 px; without them the two swap.
                path.arcTo(rectF, -wrapTo360(posoffset), 10, true);
                if (showPointers) {
                    canvas.drawTextOnPath(chartEntries.get(x1).getLabel(), path, 0, 20, textPaint);
                    canvas.drawTextOnPath(formatDegrees(wrapTo30(chartEntries.get(x1).getDegree())), path, 0, 0, textPaint);
                } else {
                    canvas.drawTextOnPath(chartEntries.get(x1).getLabel(), path, 0, 0, textPaint);
                    canvas.drawTextOnPath(formatDegrees(wrapTo30(chartEntries.get(x1).getDegree())), path, 0, 20, textPaint);
                }

                // Adding 90 converts from the arc convention, where 0 is the right, to the
                // pointX/pointY one, where 0 is at the bottom. The pointer then marks the entry's
                // exact degree, not its label position.
                float a = (float) Math.toRadians(ringOffset + wrapTo30(chartEntries.get(x1).getDegree()) + 90);
                if (showPointers) {
                    // Outer-pass pointers stick 16 px outward from the outer ring, and inner-pass
                    // pointers 16 px inward from the middle ring.
                    tx = pointX(outerRadius, a);
                    ty = pointY(outerRadius, a);
                    ax = pointX(outerRadius + 16, a);
                    ay = pointY(outerRadius + 16, a);
                } else {
                    tx = pointX(middleRadius, a);
                    ty = pointY(middleRadius, a);
                    ax = pointX(middleRadius - 16, a);
                    ay = pointY(middleRadius - 16, a);
                }
                canvas.drawLine(tx, ty, ax, ay, linePaint);

            } else {
                // Lower-half labels start 10 degrees further on and sweep counterclockwise, so the
                // text reads upright. The 20 px shifts are negated to match.
                path.arcTo(rectF, -(wrapTo360(posoffset) - 10), -10, true);
                if (showPointers) {
                    canvas.drawTextOnPath(chartEntries.get(x1).getLabel(), path, 0, -20, textPaint);
                    canvas.drawTextOnPath(formatDegrees(wrapTo30(chartEntries.get(x1).getDegree())), path, 0, 0, textPaint);
                } else {
                    canvas.drawTextOnPath(chartEntries.get(x1).getLabel(), path, 0, 0, textPaint);
                    canvas.drawTextOnPath(formatDegrees(wrapTo30(chartEntries.get(x1).getDegree())), path, 0, -20, textPaint);
                }

                float a = (float) Math.toRadians(ringOffset + wrapTo30(chartEntries.get(x1).getDegree()) + 90);
                if (showPointers) {
                    tx = pointX(outerRadius, a);
                    ty = pointY(outerRadius, a);
                    ax = pointX(outerRadius + 16, a);
                    ay = pointY(outerRadius + 16, a);
                } else {
                    tx = pointX(middleRadius, a);
                    ty = pointY(middleRadius, a);
                    ax = pointX(middleRadius - 16, a);
                    ay = pointY(middleRadius - 16, a);
                }
                canvas.drawLine(tx, ty, ax, ay, linePaint);
            }
        }
    }

    public void drawCircle(Canvas canvas, float centerX, float centerY, float radius, Paint paint) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        linePaint.setColor(Color.WHITE);
        // drawPaint fills the whole clip whatever the stroke style, giving the white background
        // before anything else is drawn.
        canvas.drawPaint(linePaint);

        // The dark grey is the colour drawArcLabels uses for pointer lines.
        linePaint.setColor(Color.parseColor("#333333"));
        linePaint.setTextAlign(Paint.Align.CENTER);

        drawRings(canvas);
        drawTicks(canvas);
        drawSignLabels(canvas, signs, outerRadius);

        for (int x = 0; x < signs.size(); x++) {
            // The first pass draws all entries inside the middle ring without pointers; the
            // optional second pass repeats them outside the outer ring.
            drawEntries(canvas, signs.get(x).getEntries(), signs.get(x).getNumber(), 1, false);
        }
        if (showSecondaryRing) {
            for (int x = 0; x < signs.size(); x++) {
                drawEntries(canvas, signs.get(x).getEntries(), signs.get(x).getNumber(), 1, true);
            }
        }
    }

    @Override
    public  boolean onTouchEvent(MotionEvent event) {
        // Touches the detector consumes go no further; any other event falls back to the View's
        // default handling.
        boolean result = scaleDetector.onTouchEvent(event);
        if (result){
            return true;
        }
        return super.onTouchEvent(event);
    }
}
