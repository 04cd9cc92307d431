/*
 * Draws a square chart of twelve border regions and writes short text labels into each one. The
 * constructor fixes all of the geometry: the text size comes from the font_size_type preference,
 * and a unit equal to one third of the area inside an 80 px margin sets the spacings and the line
 * end points. onDraw strokes the border and eight lines, then calls setData. On every draw,
 * setData parses the stored JSON array and pairs entry i with layoutTypes element i. That pair
 * selects one of five drawLayout methods and an anchor corner, and the method places up to eight
 * labels plus an accent "ASC" marker at fixed offsets.
 */
package com.sellara.calrolix.Screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every unit and coordinate comes from the viewSize argument, not from the measured width or
 * height. If the view is laid out smaller than viewSize by viewSize, the outer part of the chart
 * falls outside it. After construction, only ascendantHighlighted changes.
 */
public class ChartViewEast extends View {

    /**
     * Stroke width and style for this paint are set in onDraw, not in the constructor. Its colour
     * stays at the Paint default, which is opaque black.
     */
    public final Paint strokePaint = new Paint();
    /**
     * Used only for the "ASC" marker. It gets the same text size as textPaint, so the marker
     * matches the labels around it in height.
     */
    public final Paint accentPaint = new Paint();
    /**
     * Paints every label read from the JSON data. Its size is fixed from the preference when the
     * view is built, so a later change to font_size_type shows only in a new instance.
     */
    public final Paint textPaint;
    /**
     * Side in pixels of the square the chart is laid out in, as given by the caller. The outer
     * border runs from margin to viewSize - margin on both axes.
     */
    public final int viewSize;
    /**
     * Fixed at 80 on every side. If viewSize is 160 or less, unitSize becomes zero or negative and
     * the grid collapses or turns inside out.
     */
    public final int margin;

    // Fractions of one house width
    public final float halfUnit;
    /**
     * Each spacing is unitSize divided by a whole number with integer division, then widened to
     * float. For viewSize 1000 (unitSize 280) the values are 140, 93, 70, 56, 46, 40 and 35, so
     * they are rounded down rather than exact fractions.
     */
    public final float thirdUnit;
    public final float quarterUnit;
    public final float fifthUnit;
    public final float sixthUnit;
    public final float seventhUnit;
    public final float eighthUnit;

    // Diagonal from the top left corner to the inner grid
    public final float topLeftStartX, topLeftStartY, topLeftEndX, topLeftEndY;
    // Diagonal from the top right corner to the inner grid
    public final float topRightStartX, topRightStartY, topRightEndX, topRightEndY;
    // Diagonal from the bottom right corner to the inner grid
    public final float bottomRightStartX, bottomRightStartY, bottomRightEndX, bottomRightEndY;
    // Diagonal from the bottom left corner to the inner grid
    public final float bottomLeftStartX, bottomLeftStartY, bottomLeftEndX, bottomLeftEndY;
    // Inner vertical lines
    public final float leftVerticalStartX, leftVerticalStartY, leftVerticalEndX, leftVerticalEndY;
    /**
     * Each of these thirty-two coordinates takes one of four values: margin, margin + unitSize,
     * viewSize - margin - unitSize or viewSize - margin. That is why the constructor can fill them
     * by copying one another. For viewSize 1000 the four values are 80, 360, 640 and 920.
     */
    public final float rightVerticalStartX, rightVerticalStartY, rightVerticalEndX, rightVerticalEndY;
    // Inner horizontal lines
    public final float topHorizontalStartX, topHorizontalStartY, topHorizontalEndX, topHorizontalEndY;
    /**
     * With the border, these eight lines make a 3×3 grid. Each corner cell is cut by a diagonal
     * from its outer corner to its inner one, giving twelve regions around an empty centre square.
     */
    public final float bottomHorizontalStartX, bottomHorizontalStartY, bottomHorizontalEndX, bottomHorizontalEndY;

    /**
     * setData writes this field for each entry before passing it to a drawLayout method. After a
     * draw it holds only the last entry's result. The drawLayout methods read their isAscendant
     * parameter, never this field.
     */
    public boolean ascendantHighlighted;
    /**
     * Key looked up in each chart entry to find its label array: "planets_small" when
     * useSmallSymbols is true, "planet_small" otherwise. If an entry has no array under this key,
     * setData stops at that entry.
     */
    public final String planetKey;
    /**
     * Raw JSON text, expected to be an array of objects. It is stored as a string and parsed again
     * on every draw.
     */
    public final String chartJson;
    /**
     * Raw list read by index alongside the JSON array. Every element setData reaches must be an
     * Integer, because it is cast with (int); a null or another type throws out of onDraw. Element
     * 0 is also the value the ascendant check compares against.
     */
    public final List layoutTypes;

    /**
     * Sets up both paints, derives the spacings, picks the JSON key and computes every line end
     * point. Nothing is drawn here, and the chart data is only stored, so malformed input first
     * shows up when the view draws.
     */
    public ChartViewEast(Context context, int viewSize, String rashiChartDataJson, List layoutType, boolean useSmallSymbols) {
        super(context);
        this.margin = 80;
        this.ascendantHighlighted = false;
        // Default shared preferences of the given context. Only the font_size_type string is read,
        // and "Regular" is the fallback when the key is absent.
        final SharedPreferences retrieveFontSettings = PreferenceManager.getDefaultSharedPreferences(context);
        new Path();
        this.textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        // The comparison ignores case and reads the preference again in each branch. "Large" gives
        // 36, "Small" gives 32, and "Regular" or a missing key gives 34. Any other stored string
        // falls through to the last branch at 38, which is the largest size.
        if ("Large".equalsIgnoreCase(retrieveFontSettings.getString("font_size_type", "Regular"))) {
            textPaint.setTextSize(36f);
            accentPaint.setTextSize(36f);
        } else if ("Small".equalsIgnoreCase(retrieveFontSettings.getString("font_size_type", "Regular"))) {
            textPaint.setTextSize(32f);
            accentPaint.setTextSize(32f);
        } else if ("Regular".equalsIgnoreCase(retrieveFontSettings.getString("font_size_type", "Regular"))) {
            textPaint.setTextSize(34f);
            accentPaint.setTextSize(34f);
        } else {
            textPaint.setTextSize(38f);
            accentPaint.setTextSize(38f);
        }
        accentPaint.setAntiAlias(true);
        // Parsed from an ARGB hex string whose leading FF makes it fully opaque. This colour only
        // ever paints the "ASC" marker.
        accentPaint.setColor(Color.parseColor("#FF33B5E5"));
        accentPaint.setTypeface(Typeface.SANS_SERIF);

        this.viewSize = viewSize;
        // Side of one grid cell: the space inside both margins, split in three with integer
        // division. For viewSize 1000, (1000 - 160) / 3 = 280. For 1001 the result is still 280,
        // and because the far lines are measured back from viewSize - margin, the extra pixel
        // widens the middle row and column.
        int unitSize = (viewSize - (margin * 2)) / 3;
        // The division happens on ints before the value is stored as float, so each spacing is
        // truncated to whole pixels. For example, 280 / 3 gives 93, not 93.33.
        this.halfUnit = (unitSize / 2);
        this.thirdUnit = (unitSize / 3);
        this.quarterUnit = (unitSize / 4);
        this.fifthUnit = (unitSize / 5);
        this.sixthUnit = (unitSize / 6);
        this.seventhUnit = (unitSize / 7);
        this.eighthUnit = (unitSize / 8);
        if (useSmallSymbols) {
            planetKey = "planets_small";
        } else {
            planetKey = "planet_small";
        }

        this.chartJson = rashiChartDataJson;
        // Only references are kept. The list is read again on each draw, so changes the caller
        // makes to it show on the next onDraw.
        this.layoutTypes = layoutType;

        // Line coordinates: inner grid starts one unit inside the outer border
        this.topLeftStartX = margin;
        // Each assignment below copies a coordinate set above it, so the order matters. Reading a
        // blank final field by its simple name before it is assigned does not compile. The
        // top-left diagonal starts at the outer corner, (80, 80) for viewSize 1000.
        this.topLeftStartY = topLeftStartX;
        // The first inner vertical line is one unit right of the border: 80 + 280 = 360 for
        // viewSize 1000. That value is reused as every "margin + unitSize" coordinate below.
        this.leftVerticalStartX = unitSize + margin;
        this.leftVerticalStartY = topLeftStartY;
        this.topHorizontalStartX = leftVerticalStartY;
        this.topHorizontalStartY = leftVerticalStartX;
        this.topLeftEndX = topHorizontalStartY;
        this.topLeftEndY = topLeftEndX;
        // Coordinate of the right and bottom border, 920 for viewSize 1000. farEdge - unitSize =
        // 640 gives the second inner line on each axis.
        int farEdge = viewSize - margin;
        this.topRightStartX = farEdge;
        this.topRightStartY = topHorizontalStartX;
        this.rightVerticalStartX = farEdge - unitSize;
        this.rightVerticalStartY = topRightStartY;
        this.topHorizontalEndX = topRightStartX;
        this.topHorizontalEndY = topLeftEndY;
        this.topRightEndX = rightVerticalStartX;
        this.topRightEndY = topHorizontalEndY;
        // The bottom-left diagonal runs from the outer corner (80, 920) to the inner grid corner
        // (360, 640). Each value is taken from an earlier field that already holds the same
        // number.
        this.bottomLeftStartX = rightVerticalStartY;
        this.bottomLeftStartY = topHorizontalEndX;
        this.bottomHorizontalStartX = bottomLeftStartX;
        this.bottomHorizontalStartY = topRightEndX;
        this.leftVerticalEndX = topRightEndY;
        this.leftVerticalEndY = bottomLeftStartY;
        this.bottomLeftEndX = leftVerticalEndX;
        this.bottomLeftEndY = bottomHorizontalStartY;
        // The bottom-right diagonal runs from the outer corner (920, 920) in to (640, 640). Its
        // inner end is the anchor setData uses for layout values 8 and 9.
        this.bottomRightStartX = leftVerticalEndY;
        this.bottomRightStartY = bottomRightStartX;
        this.rightVerticalEndX = bottomLeftEndY;
        this.rightVerticalEndY = bottomRightStartY;
        this.bottomHorizontalEndX = rightVerticalEndY;
        this.bottomHorizontalEndY = rightVerticalEndX;
        this.bottomRightEndX = bottomHorizontalEndY;
        this.bottomRightEndY = bottomRightEndX;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /* Outer border */
        strokePaint.setStrokeWidth(2);
        // Stroke settings are applied again on every draw. STROKE matters for drawRect: under the
        // default FILL style it would paint the whole chart area solid.
        strokePaint.setStyle(Paint.Style.STROKE);
        // Outer border. For viewSize 1000 it is the square from (80, 80) to (920, 920).
        canvas.drawRect(this.margin, this.margin, viewSize - this.margin, viewSize - this.margin, this.strokePaint);

        /* Corner diagonals and inner grid lines */
        canvas.drawLine(topLeftStartX, topLeftStartY, topLeftEndX, topLeftEndY, this.strokePaint);
        // For viewSize 1000, the four diagonals are (80,80)-(360,360), (920,80)-(640,360),
        // (920,920)-(640,640) and (80,920)-(360,640). The four lines after them cross the whole
        // border at 360 and 640 on each axis.
        canvas.drawLine(topRightStartX, topRightStartY, topRightEndX, topRightEndY, this.strokePaint);
        canvas.drawLine(bottomRightStartX, bottomRightStartY, bottomRightEndX, bottomRightEndY, this.strokePaint);
        canvas.drawLine(bottomLeftStartX, bottomLeftStartY, bottomLeftEndX, bottomLeftEndY, this.strokePaint);
        canvas.drawLine(leftVerticalStartX, leftVerticalStartY, leftVerticalEndX, leftVerticalEndY, this.strokePaint);
        canvas.drawLine(rightVerticalStartX, rightVerticalStartY, rightVerticalEndX, rightVerticalEndY, this.strokePaint);
        canvas.drawLine(topHorizontalStartX, topHorizontalStartY, topHorizontalEndX, topHorizontalEndY, this.strokePaint);
        canvas.drawLine(bottomHorizontalStartX, bottomHorizontalStartY, bottomHorizontalEndX, bottomHorizontalEndY, this.strokePaint);

        // Labels are drawn after the lines so they paint over any line they cross. JSON errors are
        // caught inside setData and the drawLayout methods. A non-Integer layoutTypes element, or
        // a list shorter than the JSON array, throws out of onDraw.
        setData(canvas);
    }

    /**
     * Walks the chart entries in order and pairs entry i with layoutTypes element i. For each
     * entry it hands the label array, its length, an anchor corner and the ascendant flag to one
     * drawLayout method. The method and the anchor together decide which region the text fills.
     */
    private void setData(Canvas canvas) {
        try {
            final List rashiChartLayoutType = layoutTypes;
            // Parsed fresh on every onDraw call. If the text is not a JSON array, no labels are
            // drawn, but the grid drawn just before still shows.
            final JSONArray chartData = new JSONArray(this.chartJson);

            // The loop bound comes only from the JSON array. layoutTypes needs at least that many
            // elements, and any extra elements are ignored.
            for (int i = 0; i < chartData.length(); i++) {
                // An element that is not an object throws JSONException here. The catch sits
                // outside the loop, so later entries are skipped while earlier ones stay drawn.
                final JSONObject houseData = chartData.getJSONObject(i);

                // Check if Ascendant House is Highlighted
                if ((int) rashiChartLayoutType.get(0) == (int) rashiChartLayoutType.get(i)) {
                    // Element 0 always equals itself, so entry 0 always gets the marker, and so
                    // does any later entry whose layout value equals element 0's. For layoutTypes
                    // [4, 5, 4], entries 0 and 2 are marked.
                    this.ascendantHighlighted = true;
                } else {
                    this.ascendantHighlighted = false;
                }

                // Values 1 to 12 walk the border regions counter-clockwise, starting at the
                // top-middle cell. For a corner cell, the drawLayout method chosen decides which
                // side of its diagonal the text goes on. The coordinates below are for viewSize
                // 1000.
                final int layoutType = (int) rashiChartLayoutType.get(i);
                switch (layoutType) {
                    // Top-middle cell, anchored at its top-left corner (360, 80). drawLayoutOne
                    // lays text right and down from there.
                    case 1:
                        drawLayoutOne(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.leftVerticalStartX, this.leftVerticalStartY, ascendantHighlighted);
                        break;
                    // Top-left corner cell, anchored at the outer corner (80, 80). drawLayoutTwo
                    // keeps x offsets larger than y offsets, so text lands in the upper-right
                    // triangle that touches the top border.
                    case 2:
                        drawLayoutTwo(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.topLeftStartX, this.topLeftStartY, ascendantHighlighted);
                        break;
                    // Same cell and anchor. drawLayoutThree keeps y offsets larger, so text lands
                    // in the lower-left triangle that touches the left border.
                    case 3:
                        drawLayoutThree(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.topLeftStartX, this.topLeftStartY, ascendantHighlighted);
                        break;
                    // Left-middle cell, anchored at its top-left corner (80, 360).
                    case 4:
                        drawLayoutOne(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.topHorizontalStartX, this.topHorizontalStartY, ascendantHighlighted);
                        break;
                    // Bottom-left corner cell, anchored at the outer corner (80, 920).
                    // drawLayoutFour moves up more than right, so text fills the upper-left
                    // triangle beside the left border.
                    case 5:
                        drawLayoutFour(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.bottomLeftStartX, this.bottomLeftStartY, ascendantHighlighted);
                        break;
                    // Same anchor. drawLayoutFive moves right more than up, so text fills the
                    // lower-right triangle beside the bottom border.
                    case 6:
                        drawLayoutFive(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.bottomLeftStartX, this.bottomLeftStartY, ascendantHighlighted);
                        break;
                    // Bottom-middle cell, anchored at its top-left corner (360, 640), which is
                    // also where the bottom-left diagonal ends.
                    case 7:
                        drawLayoutOne(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.bottomLeftEndX, this.bottomLeftEndY, ascendantHighlighted);
                        break;
                    // Bottom-right corner cell, anchored at its inner top-left corner (640, 640)
                    // because drawLayoutThree offsets run right and down. Text goes in the
                    // lower-left triangle beside the bottom border.
                    case 8:
                        drawLayoutThree(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.bottomRightEndX, this.bottomRightEndY, ascendantHighlighted);
                        break;
                    // Same anchor. drawLayoutTwo uses the upper-right triangle beside the right
                    // border.
                    case 9:
                        drawLayoutTwo(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.bottomRightEndX, this.bottomRightEndY, ascendantHighlighted);
                        break;
                    // Right-middle cell, anchored at its top-left corner (640, 360).
                    case 10:
                        drawLayoutOne(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.topRightEndX, this.topRightEndY, ascendantHighlighted);
                        break;
                    // Top-right corner cell, anchored at its inner bottom-left corner (640, 360)
                    // because drawLayoutFive offsets run right and up. Text goes in the
                    // lower-right triangle beside the right border.
                    case 11:
                        drawLayoutFive(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.topRightEndX, this.topRightEndY, ascendantHighlighted);
                        break;
                    // Same anchor. drawLayoutFour uses the upper-left triangle beside the top
                    // border.
                    case 12:
                        drawLayoutFour(canvas, houseData.getJSONArray(this.planetKey).length(), houseData.getJSONArray(this.planetKey), this.topRightEndX, this.topRightEndY, ascendantHighlighted);
                        break;
                    // Values outside 1 to 12 draw nothing for that entry, not even the marker, and
                    // the loop moves on to the next entry.
                    default:
                        // Invalid layout, do nothing and continue to next iteration
                        break;
                }
            }
        } catch (JSONException e) {
            // The first JSONException, such as an entry with no array under planetKey, ends the
            // loop and skips every later entry. The trace is printed and the canvas keeps whatever
            // was already painted.
            e.printStackTrace();
        }

    }

    /**
     * Places labels in a square middle cell from its top-left anchor. Paint alignment is never
     * changed, so each x is the left end of the text and each y is its baseline. With viewSize
     * 1000, small counts use a 2×2 grid of slots at 93 and 186 px in. Larger counts use three
     * columns at 56, 126 and 196, adding a third row when needed.
     */
    public final void drawLayoutOne(Canvas canvas, int totalPlanets, JSONArray data, float startX, float startY, boolean isAscendant) {
        float halfUnit = this.halfUnit;
        final Paint accentPaint = this.accentPaint;
        float thirdUnit = this.thirdUnit;
        float quarterUnit = this.quarterUnit;
        float fifthUnit = this.fifthUnit;
        final Paint textPaint = this.textPaint;
        float x = startX;
        float y = startY;

        // totalPlanets is matched exactly, and counts above eight reach no case, so nothing is
        // drawn. setData passes data.length(). A larger count would make getString throw partway
        // through, leaving earlier labels drawn and printing the trace.
        switch (totalPlanets) {
            // Empty entry: only the marker is drawn, at the cell centre (140, 140 in), and only
            // for an ascendant entry.
            case 0:
                try {
                    if (isAscendant) {
                        canvas.drawText("ASC", x + halfUnit, y + halfUnit, accentPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A lone label sits at the centre. With the marker, the label moves to the upper-left
            // slot (93, 93) and the marker takes the lower-right slot (186, 186).
            case 1:
                try {
                    if (isAscendant) {
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        canvas.drawText("ASC", x1 + thirdUnit, y1 + thirdUnit, accentPaint);
                    } else {
                        canvas.drawText(data.getString(0), x + halfUnit, y + halfUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Two labels take the diagonal slots (93, 93) and (186, 186) of the 2×2 grid. The
            // marker, when present, fills the lower-left slot (93, 186).
            case 2:
                try {
                    if (isAscendant) {
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float y2 = y1 + thirdUnit;
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y2, textPaint);
                        canvas.drawText("ASC", x1, y2, accentPaint);
                    } else {
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y1 + thirdUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Three labels fill the upper-left, lower-right and lower-left slots. The marker takes
            // the last free slot, upper-right at (186, 93).
            case 3:
                try {
                    if (isAscendant) {
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + thirdUnit;
                        float y2 = thirdUnit + y1;
                        canvas.drawText(data.getString(1), x2, y2, textPaint);
                        canvas.drawText(data.getString(2), x1, y2, textPaint);
                        canvas.drawText("ASC", x2, y1, accentPaint);
                    } else {
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float y2 = y1 + thirdUnit;
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y2, textPaint);
                        canvas.drawText(data.getString(2), x1, y2, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Without the marker, all four 2×2 slots hold labels. With it, five items no longer
            // fit that grid. Labels 0 to 2 then form a top row at quarter-unit steps (70, 140, 210
            // across, 93 down), and the second row holds label 3 at 186 and the marker at 93.
            case 4:
                try {
                    if (isAscendant) {
                        float x1 = x + quarterUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2, y1, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y1, textPaint);
                        float x3 = x + thirdUnit;
                        float y2 = y1 + thirdUnit;
                        canvas.drawText(data.getString(3), x3 + thirdUnit, y2, textPaint);
                        canvas.drawText("ASC", x3, y2, accentPaint);
                    } else {
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + thirdUnit;
                        float y2 = thirdUnit + y1;
                        canvas.drawText(data.getString(1), x2, y2, textPaint);
                        canvas.drawText(data.getString(2), x1, y2, textPaint);
                        canvas.drawText(data.getString(3), x2, y1, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // With the marker, items fill two rows of three at columns 56, 126 and 196 and rows 93
            // and 186, with the marker last. Without it, this reuses the four-label marker layout
            // and puts label 4 where the marker was.
            case 5:
                try {
                    if (isAscendant) {
                        float x1 = x + fifthUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2, y1, textPaint);
                        float x3 = quarterUnit + x2;
                        canvas.drawText(data.getString(2), x3, y1, textPaint);
                        float y2 = y1 + thirdUnit;
                        canvas.drawText(data.getString(3), x1, y2, textPaint);
                        canvas.drawText(data.getString(4), x2, y2, textPaint);
                        canvas.drawText("ASC", x3, y2, accentPaint);
                    } else {
                        float x1 = x + quarterUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2, y1, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y1, textPaint);
                        float x3 = x + thirdUnit;
                        float y2 = y1 + thirdUnit;
                        canvas.drawText(data.getString(3), x3 + thirdUnit, y2, textPaint);
                        canvas.drawText(data.getString(4), x3, y2, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Six labels plus the marker need three rows, so the row step shrinks from a third to
            // a quarter unit (rows 56, 126 and 196) and the marker starts the third row. Without
            // the marker, two rows at 93 and 186 are enough.
            case 6:
                try {
                    if (isAscendant) {
                        float x1 = x + fifthUnit;
                        float y1 = y + fifthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2, y1, textPaint);
                        float x3 = x2 + quarterUnit;
                        canvas.drawText(data.getString(2), x3, y1, textPaint);
                        float y2 = y1 + quarterUnit;
                        canvas.drawText(data.getString(3), x1, y2, textPaint);
                        canvas.drawText(data.getString(4), x2, y2, textPaint);
                        canvas.drawText(data.getString(5), x3, y2, textPaint);
                        canvas.drawText("ASC", x1, y2 + quarterUnit, accentPaint);
                    } else {
                        float x1 = x + fifthUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2, y1, textPaint);
                        float x3 = quarterUnit + x2;
                        canvas.drawText(data.getString(2), x3, y1, textPaint);
                        float y2 = y1 + thirdUnit;
                        canvas.drawText(data.getString(3), x1, y2, textPaint);
                        canvas.drawText(data.getString(4), x2, y2, textPaint);
                        canvas.drawText(data.getString(5), x3, y2, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Labels 0 to 5 fill the first two rows of the 3×3 grid in both branches. Label 6
            // starts the third row, and the marker, if any, sits next to it in the middle column.
            case 7:
                try {
                    float x1 = x + fifthUnit;
                    float y1 = y + fifthUnit;
                    canvas.drawText(data.getString(0), x1, y1, textPaint);
                    float x2 = x1 + quarterUnit;
                    canvas.drawText(data.getString(1), x2, y1, textPaint);
                    float x3 = x2 + quarterUnit;
                    canvas.drawText(data.getString(2), x3, y1, textPaint);
                    float y2 = y1 + quarterUnit;
                    canvas.drawText(data.getString(3), x1, y2, textPaint);
                    canvas.drawText(data.getString(4), x2, y2, textPaint);
                    canvas.drawText(data.getString(5), x3, y2, textPaint);
                    if (isAscendant) {
                        float y3 = y2 + quarterUnit;
                        canvas.drawText(data.getString(6), x1, y3, textPaint);
                        canvas.drawText("ASC", x2, y3, accentPaint);
                    } else {
                        canvas.drawText(data.getString(6), x1, y2 + quarterUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // All eight labels fill the 3×3 grid row by row, and the marker takes the ninth slot
            // at (196, 196). This is the largest count that has a layout.
            case 8:
                try {
                    float x1 = x + fifthUnit;
                    float y1 = y + fifthUnit;
                    canvas.drawText(data.getString(0), x1, y1, textPaint);
                    float x2 = x1 + quarterUnit;
                    canvas.drawText(data.getString(1), x2, y1, textPaint);
                    float x3 = x2 + quarterUnit;
                    canvas.drawText(data.getString(2), x3, y1, textPaint);
                    float y2 = y1 + quarterUnit;
                    canvas.drawText(data.getString(3), x1, y2, textPaint);
                    canvas.drawText(data.getString(4), x2, y2, textPaint);
                    canvas.drawText(data.getString(5), x3, y2, textPaint);
                    float y3 = y2 + quarterUnit;
                    canvas.drawText(data.getString(6), x1, y3, textPaint);
                    canvas.drawText(data.getString(7), x2, y3, textPaint);
                    if (isAscendant) {
                        canvas.drawText("ASC", x3, y3, accentPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Fills the upper-right triangle of a corner cell cut from its top-left to its bottom-right
     * corner, starting from the top-left corner. Most labels step down-right beside the diagonal,
     * with +10 in x and -4 in x and y, so each baseline starts right of the line and the text
     * rises away from it. Later labels and the marker move into the open space toward the cell's
     * top edge. Only JSONException is caught here.
     */
    public final void drawLayoutTwo(Canvas canvas, int totalPlanets, JSONArray data, float startX, float startY, boolean isAscendant) {
        float halfUnit = this.halfUnit;
        float sixthUnit = this.sixthUnit;
        final Paint accentPaint = this.accentPaint;
        float thirdUnit = this.thirdUnit;
        float seventhUnit = this.seventhUnit;
        float quarterUnit = this.quarterUnit;
        float fifthUnit = this.fifthUnit;
        final Paint textPaint = this.textPaint;
        float x = startX;
        float y = startY;

        switch (totalPlanets) {
            case 0:
                // Marker alone at (150, 140) from the anchor for viewSize 1000, ten pixels right
                // of the diagonal point (140, 140). No label is read, so this case has no try.
                if (isAscendant) {
                    canvas.drawText("ASC", x + halfUnit + 10, y + halfUnit, accentPaint);
                }
                break;
            case 1:
                try {
                    // With the marker, the label sits at (99, 89) and the marker a third unit
                    // further along at (192, 182). Alone, the label takes (150, 140).
                    if (isAscendant) {
                        float x1 = x + thirdUnit + 10;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1 - 4, y1 - 4, textPaint);
                        canvas.drawText("ASC", x1 + thirdUnit - 4, y1 + thirdUnit - 4, accentPaint);
                    } else {
                        canvas.drawText(data.getString(0), x + halfUnit + 10, y + halfUnit, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (isAscendant) {
                        // With the marker, three items step along the diagonal in quarter units:
                        // label 0 at (80, 66), label 1 at (146, 136) and the marker at (216, 206).
                        // Without it, two labels use third-unit steps at (99, 89) and (192, 182).
                        float x1 = x + quarterUnit + 10;
                        float y1 = y + quarterUnit;
                        canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                        canvas.drawText("ASC", x2 + quarterUnit - 4, y2 + quarterUnit - 4, accentPaint);
                    } else {
                        float x1 = x + thirdUnit + 10;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1 - 4, y1 - 4, textPaint);
                        canvas.drawText(data.getString(1), x1 + thirdUnit - 4, y1 + thirdUnit - 4, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Three labels sit on the quarter-unit line from the two-label marker case.
                    // The marker moves off the line to (196, 70), inside the triangle near the top
                    // edge.
                    float x1 = x + quarterUnit + 10;
                    float y1 = y + quarterUnit;
                    canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                    float x2 = x1 + quarterUnit;
                    float y2 = y1 + quarterUnit;
                    canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                    canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 4, textPaint);
                    if (isAscendant) {
                        canvas.drawText("ASC", x + halfUnit + fifthUnit, y1, accentPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Without the marker, label 3 takes (196, 70). With it, label 3 moves left to
                    // (139, 70) and the marker sits below-right at (209, 140).
                    float x1 = x + quarterUnit + 10;
                    float y1 = y + quarterUnit;
                    canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                    float x2 = x1 + quarterUnit;
                    float y2 = y1 + quarterUnit;
                    canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                    canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 4, textPaint);
                    if (isAscendant) {
                        float x3 = x + thirdUnit + sixthUnit;
                        canvas.drawText(data.getString(3), x3, y1, textPaint);
                        canvas.drawText("ASC", x3 + quarterUnit, y2, accentPaint);
                    } else {
                        canvas.drawText(data.getString(3), x + halfUnit + fifthUnit, y1, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    if (isAscendant) {
                        // With the marker, four labels run down the diagonal in fifth-unit steps
                        // from (66, 52) to (230, 220). That frees room for label 4 at (139, 66)
                        // and the marker at (209, 136). Without the marker, label 4 takes the spot
                        // the marker had in the four-label layout.
                        float x1 = x + fifthUnit + 10;
                        float y1 = y + fifthUnit;
                        canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                        float x2 = x1 + fifthUnit;
                        float y2 = y1 + fifthUnit;
                        canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                        float x3 = x2 + fifthUnit;
                        float y3 = y2 + fifthUnit;
                        canvas.drawText(data.getString(2), x3 - 4, y3 - 4, textPaint);
                        canvas.drawText(data.getString(3), x3 + fifthUnit - 4, y3 + fifthUnit - 4, textPaint);
                        float x4 = x + thirdUnit + sixthUnit;
                        float y4 = y + quarterUnit;
                        canvas.drawText(data.getString(4), x4, y4 - 4, textPaint);
                        canvas.drawText("ASC", x4 + quarterUnit, y4 + quarterUnit - 4, accentPaint);
                    } else {
                        float x1 = x + quarterUnit + 10;
                        float y1 = y + quarterUnit;
                        canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 4, textPaint);
                        float x3 = x + thirdUnit + sixthUnit;
                        canvas.drawText(data.getString(3), x3, y1, textPaint);
                        canvas.drawText(data.getString(4), x3 + quarterUnit, y2, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    float x1 = x + fifthUnit + 10;
                    float y1 = y + fifthUnit;
                    canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                    float x2 = x1 + fifthUnit;
                    float y2 = y1 + fifthUnit;
                    canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                    float x3 = x2 + fifthUnit;
                    float y3 = y2 + fifthUnit;
                    canvas.drawText(data.getString(2), x3 - 4, y3 - 4, textPaint);
                    canvas.drawText(data.getString(3), x3 + fifthUnit - 4, y3 + fifthUnit - 4, textPaint);
                    // Labels 0 to 3 use the fifth-step diagonal in both branches. With the marker,
                    // labels 4 and 5 form a second line to the right at (150, 51) and (206, 107),
                    // and the marker goes to (227, 51) near the top edge. Without it, they use
                    // (139, 66) and (209, 136).
                    if (isAscendant) {
                        float x4 = x + quarterUnit + seventhUnit;
                        float y4 = y1 - 5;
                        canvas.drawText(data.getString(4), x4 + seventhUnit, y4, textPaint);
                        float x5 = x4 + fifthUnit;
                        canvas.drawText(data.getString(5), seventhUnit + x5, y2 - 5, textPaint);
                        canvas.drawText("ASC", x5 + fifthUnit + 5, y4, accentPaint);
                    } else {
                        float x4 = x + thirdUnit + sixthUnit;
                        float y4 = y + quarterUnit;
                        canvas.drawText(data.getString(4), x4, y4 - 4, textPaint);
                        canvas.drawText(data.getString(5), x4 + quarterUnit, y4 + quarterUnit - 4, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    float x1 = x + fifthUnit + 10;
                    float y1 = y + fifthUnit;
                    canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                    float x2 = x1 + fifthUnit;
                    float y2 = y1 + fifthUnit;
                    canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                    float x3 = x2 + fifthUnit;
                    float y3 = y2 + fifthUnit;
                    canvas.drawText(data.getString(2), x3 - 4, y3 - 4, textPaint);
                    canvas.drawText(data.getString(3), x3 + fifthUnit - 4, y3 + fifthUnit - 4, textPaint);
                    // With the marker, the second line holds three labels at (120, 51), (176, 107)
                    // and (232, 163), and the marker drops to (221, 71). Without it, label 6 takes
                    // (227, 51), the spot the six-label marker used.
                    if (isAscendant) {
                        float x4 = x + quarterUnit;
                        float x5 = x4 + seventhUnit;
                        canvas.drawText(data.getString(4), x5 + 10, y1 - 5, textPaint);
                        float x6 = x5 + fifthUnit;
                        canvas.drawText(data.getString(5), x6 + 10, y2 - 5, textPaint);
                        canvas.drawText(data.getString(6), x6 + fifthUnit + 10, y3 - 5, textPaint);
                        canvas.drawText("ASC", x4 + quarterUnit + fifthUnit + 25, y1 + seventhUnit - 25, accentPaint);
                    } else {
                        float x4 = x + quarterUnit + seventhUnit;
                        float y4 = y1 - 5;
                        canvas.drawText(data.getString(4), x4 + seventhUnit, y4, textPaint);
                        float x5 = x4 + fifthUnit;
                        canvas.drawText(data.getString(5), seventhUnit + x5, y2 - 5, textPaint);
                        canvas.drawText(data.getString(6), x5 + fifthUnit + 5, y4, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    float x1 = x + fifthUnit + 10;
                    float y1 = y + fifthUnit;
                    canvas.drawText(data.getString(0), x1, y1 - 4, textPaint);
                    float x2 = x1 + fifthUnit;
                    float y2 = y1 + fifthUnit;
                    canvas.drawText(data.getString(1), x2 - 4, y2 - 4, textPaint);
                    float x3 = x2 + fifthUnit;
                    float y3 = y2 + fifthUnit;
                    canvas.drawText(data.getString(2), x3 - 4, y3 - 4, textPaint);
                    canvas.drawText(data.getString(3), x3 + fifthUnit - 4, y3 + fifthUnit - 4, textPaint);
                    float x4 = x + quarterUnit;
                    float x5 = x4 + seventhUnit;
                    // Labels 0 to 6 keep the seven-label marker positions. With the marker, it
                    // takes (175, 51) and label 7 moves to (223, 111). Without it, label 7 takes
                    // (221, 71).
                    if (isAscendant) {
                        float y4 = y1 - 5;
                        canvas.drawText(data.getString(4), x5 + 10, y4, textPaint);
                        float x6 = x5 + fifthUnit;
                        canvas.drawText(data.getString(5), x6 + 10, y2 - 5, textPaint);
                        canvas.drawText(data.getString(6), x6 + fifthUnit + 10, y3 - 5, textPaint);
                        canvas.drawText("ASC", x5 + seventhUnit + 25, y4, accentPaint);
                        canvas.drawText(data.getString(7), x4 + quarterUnit + fifthUnit + 27, y1 + seventhUnit + seventhUnit - 25, textPaint);
                    } else {
                        canvas.drawText(data.getString(4), x5 + 10, y1 - 5, textPaint);
                        float x6 = x5 + fifthUnit;
                        canvas.drawText(data.getString(5), x6 + 10, y2 - 5, textPaint);
                        canvas.drawText(data.getString(6), x6 + fifthUnit + 10, y3 - 5, textPaint);
                        canvas.drawText(data.getString(7), x4 + quarterUnit + fifthUnit + 25, y1 + seventhUnit - 25, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Works like drawLayoutTwo for the lower-left triangle of the same kind of cell. Offsets keep
     * y larger than x, using extra sixth-unit drops and fixed 20 or 30 px left shifts, so each
     * baseline sits under the diagonal. With viewSize 1000, a lone label lands at (110, 186) from
     * the anchor. Larger counts step down the diagonal, then add a shorter second line near the
     * cell's left and bottom edges.
     */
    public final void drawLayoutThree(Canvas canvas, int totalPlanets, JSONArray data, float startX, float startY, boolean isAscendant) {
        final Paint accentPaint = this.accentPaint;
        float seventhUnit = this.seventhUnit;
        float halfUnit = this.halfUnit;
        float thirdUnit = this.thirdUnit;
        float fifthUnit = this.fifthUnit;
        float quarterUnit = this.quarterUnit;
        final Paint textPaint = this.textPaint;
        float sixthUnit = this.sixthUnit;
        float x = startX;
        float y = startY;

        switch (totalPlanets) {
            case 0:
                if (isAscendant) {
                    // Marker alone at (110, 186): half a unit minus 30 across and half a unit plus
                    // a sixth down, well below the diagonal.
                    canvas.drawText("ASC", x + halfUnit - 30, y + halfUnit + sixthUnit, accentPaint);
                }
                break;
            case 1:
                try {
                    if (isAscendant) {
                        // With the marker, the label sits at (73, 139) and the marker a third unit
                        // further along at (156, 232). Each point drops further than it moves
                        // right, so both stay below the line.
                        float x1 = x + thirdUnit;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1 - 20, y1 + sixthUnit, textPaint);
                        canvas.drawText("ASC", x1 - 30 + thirdUnit, y1 + thirdUnit + sixthUnit, accentPaint);
                    } else {
                        canvas.drawText(data.getString(0), x + halfUnit - 30, y + halfUnit + sixthUnit, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (isAscendant) {
                        // With the marker, three items step along in quarter units: (40, 108),
                        // (106, 178) and (176, 248). Without it, two labels use third-unit steps
                        // at (73, 139) and (166, 232).
                        float x1 = x + quarterUnit - 30;
                        float y1 = y + quarterUnit;
                        canvas.drawText(data.getString(0), x1, y1 + sixthUnit - 8, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2 - 4, y2 + sixthUnit - 8, textPaint);
                        canvas.drawText("ASC", x2 + quarterUnit - 4, y2 + quarterUnit - 8 + sixthUnit, accentPaint);
                    } else {
                        float x1 = x + thirdUnit - 20;
                        float y1 = y + thirdUnit;
                        canvas.drawText(data.getString(0), x1, y1 + sixthUnit, textPaint);
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y1 + thirdUnit + sixthUnit, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Three labels sit on the quarter-unit line. The marker goes to (64, 232),
                    // under label 1 and toward the left edge.
                    float x1 = x + quarterUnit - 30;
                    float y1 = y + quarterUnit;
                    canvas.drawText(data.getString(0), x1, y1 + sixthUnit - 8, textPaint);
                    float x2 = x1 + quarterUnit;
                    float y2 = y1 + quarterUnit;
                    float shiftY = y2 + sixthUnit;
                    canvas.drawText(data.getString(1), x2 - 4, shiftY - 8, textPaint);
                    canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 8 + sixthUnit, textPaint);
                    if (isAscendant) {
                        canvas.drawText("ASC", x2 - sixthUnit, shiftY + sixthUnit, accentPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    float x1 = x + quarterUnit - 30;
                    float y1 = y + quarterUnit;
                    canvas.drawText(data.getString(0), x1, y1 + sixthUnit - 8, textPaint);
                    float x2 = x1 + quarterUnit;
                    float y2 = y1 + quarterUnit;
                    float shiftY = y2 + sixthUnit;
                    canvas.drawText(data.getString(1), x2 - 4, shiftY - 8, textPaint);
                    canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 8 + sixthUnit, textPaint);
                    if (isAscendant) {
                        // Without the marker, label 3 takes (64, 232). With it, label 3 moves to
                        // (37, 186) and the marker to (93, 232), forming a lower pair.
                        float x3 = x + thirdUnit;
                        float y3 = y + halfUnit + sixthUnit;
                        canvas.drawText(data.getString(3), x3 - fifthUnit, y3, textPaint);
                        canvas.drawText("ASC", x3, y3 + sixthUnit, accentPaint);
                    } else {
                        canvas.drawText(data.getString(3), x2 - sixthUnit, shiftY + sixthUnit, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    float x1 = x + quarterUnit - 30;
                    float y1 = y + quarterUnit;
                    canvas.drawText(data.getString(0), x1, y1 + sixthUnit - 8, textPaint);
                    float x2 = x1 + quarterUnit;
                    float y2 = y1 + quarterUnit;
                    canvas.drawText(data.getString(1), x2 - 4, y2 + sixthUnit - 8, textPaint);
                    canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 8 + sixthUnit, textPaint);
                    // Labels 3 and 4 form the lower pair at (37, 186) and (93, 232) in both
                    // branches. The marker fits in at (27, 237), just left of label 4.
                    float x3 = x + thirdUnit;
                    float x4 = x3 - fifthUnit;
                    float y3 = y + halfUnit + sixthUnit;
                    canvas.drawText(data.getString(3), x4, y3, textPaint);
                    float y4 = y3 + sixthUnit;
                    canvas.drawText(data.getString(4), x3, y4, textPaint);
                    if (isAscendant) {
                        canvas.drawText("ASC", x4 - 10, y4 + 5, accentPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    if (isAscendant) {
                        // With the marker, the upper line holds four labels in fifth-unit steps,
                        // starting higher at (14, 81) and ending at (191, 249). Labels 4 and 5
                        // then take the lower pair and the marker takes (32, 237). Without it,
                        // label 5 joins the lower pair at (37, 232).
                        float x1 = x + quarterUnit - fifthUnit;
                        float y1 = y + quarterUnit + sixthUnit - seventhUnit;
                        canvas.drawText(data.getString(0), x1, y1 + 5, textPaint);
                        float x2 = x1 + fifthUnit;
                        float y2 = y1 + fifthUnit;
                        canvas.drawText(data.getString(1), x2, y2 + 5, textPaint);
                        float y3 = y2 + fifthUnit;
                        canvas.drawText(data.getString(2), x2 + fifthUnit, y3 + 5, textPaint);
                        canvas.drawText(data.getString(3), x1 + quarterUnit + fifthUnit + fifthUnit - 5, y3 + fifthUnit + 5, textPaint);
                        float x3 = x + thirdUnit;
                        float x4 = x3 - fifthUnit;
                        float y4 = y + halfUnit + sixthUnit;
                        canvas.drawText(data.getString(4), x4, y4, textPaint);
                        float y5 = y4 + sixthUnit;
                        canvas.drawText(data.getString(5), x3, y5, textPaint);
                        canvas.drawText("ASC", x4 - 5, y5 + 5, accentPaint);
                    } else {
                        float x1 = x + quarterUnit - 30;
                        float y1 = y + quarterUnit;
                        canvas.drawText(data.getString(0), x1, y1 + sixthUnit - 8, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 + quarterUnit;
                        canvas.drawText(data.getString(1), x2 - 4, y2 + sixthUnit - 8, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit - 4, y2 + quarterUnit - 8 + sixthUnit, textPaint);
                        float x3 = x + thirdUnit;
                        float x4 = x3 - fifthUnit;
                        float y3 = y + halfUnit + sixthUnit;
                        canvas.drawText(data.getString(3), x4, y3, textPaint);
                        float y4 = y3 + sixthUnit;
                        canvas.drawText(data.getString(4), x3, y4, textPaint);
                        canvas.drawText(data.getString(5), x4, y4, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    float x1 = x + quarterUnit - fifthUnit;
                    float y1 = y + quarterUnit + sixthUnit - seventhUnit;
                    canvas.drawText(data.getString(0), x1, y1 + 5, textPaint);
                    float x2 = x1 + fifthUnit;
                    float y2 = y1 + fifthUnit;
                    canvas.drawText(data.getString(1), x2, y2 + 5, textPaint);
                    float y3 = y2 + fifthUnit;
                    canvas.drawText(data.getString(2), x2 + fifthUnit, y3 + 5, textPaint);
                    canvas.drawText(data.getString(3), x1 + quarterUnit + fifthUnit + fifthUnit - 5, y3 + fifthUnit + 5, textPaint);
                    float x3 = x + thirdUnit;
                    if (isAscendant) {
                        // With the marker, labels 4 to 6 form a full second line at (23, 163),
                        // (79, 205) and (135, 256), and the marker takes (32, 237). Without it,
                        // labels 4 to 6 use the lower pair plus (32, 237).
                        float x4 = x3 - quarterUnit;
                        float y4 = y + thirdUnit;
                        canvas.drawText(data.getString(4), x4, quarterUnit + y4, textPaint);
                        float x5 = x4 + fifthUnit;
                        float y5 = y4 + fifthUnit + fifthUnit;
                        canvas.drawText(data.getString(5), x5, y5, textPaint);
                        canvas.drawText(data.getString(6), x5 + fifthUnit, y5 + fifthUnit - 5, textPaint);
                        canvas.drawText("ASC", x3 - fifthUnit - 5, y + halfUnit + sixthUnit + sixthUnit + 5, accentPaint);
                    } else {
                        float x4 = x3 - fifthUnit;
                        float y4 = y + halfUnit + sixthUnit;
                        canvas.drawText(data.getString(4), x4, y4, textPaint);
                        float y5 = y4 + sixthUnit;
                        canvas.drawText(data.getString(5), x3, y5, textPaint);
                        canvas.drawText(data.getString(6), x4 - 5, y5 + 5, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    float x1 = x + quarterUnit - fifthUnit;
                    float y1 = y + quarterUnit + sixthUnit - seventhUnit;
                    canvas.drawText(data.getString(0), x1, y1 + 5, textPaint);
                    float x2 = x1 + fifthUnit;
                    float y2 = y1 + fifthUnit;
                    canvas.drawText(data.getString(1), x2, y2 + 5, textPaint);
                    float y3 = y2 + fifthUnit;
                    canvas.drawText(data.getString(2), x2 + fifthUnit, y3 + 5, textPaint);
                    canvas.drawText(data.getString(3), x1 + quarterUnit + fifthUnit + fifthUnit - 5, y3 + fifthUnit + 5, textPaint);
                    float x3 = x + thirdUnit;
                    float x4 = x3 - quarterUnit;
                    float y4 = y + thirdUnit;
                    canvas.drawText(data.getString(4), x4, quarterUnit + y4, textPaint);
                    float x5 = x4 + fifthUnit;
                    float y5 = y4 + fifthUnit + fifthUnit;
                    canvas.drawText(data.getString(5), x5, y5, textPaint);
                    canvas.drawText(data.getString(6), x5 + fifthUnit, y5 + fifthUnit - 5, textPaint);
                    if (isAscendant) {
                        float x6 = x3 - fifthUnit;
                        float y6 = y + halfUnit + sixthUnit + sixthUnit;
                        // Labels 0 to 6 keep the seven-label marker positions. Label 7 goes to
                        // (32, 237) alone, or to (27, 206) with the marker placed below it at (42,
                        // 252).
                        canvas.drawText(data.getString(7), x6 - 10, y6 - sixthUnit + 20, textPaint);
                        canvas.drawText("ASC", x6 + 5, y6 + 20, accentPaint);
                    } else {
                        canvas.drawText(data.getString(7), x3 - fifthUnit - 5, y + halfUnit + sixthUnit + sixthUnit + 5, textPaint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Fills the upper-left triangle of a corner cell cut from its bottom-left to its top-right
     * corner, starting from the bottom-left corner. Canvas y grows downward, so every y offset is
     * subtracted and text climbs up-right from the anchor. Base steps are a third or quarter unit,
     * shifted left by a sixth unit and up by an eighth so baselines stay above the line. Higher
     * counts add a second, parallel line further up and left.
     */
    public final void drawLayoutFour(Canvas canvas, int totalPlanets, JSONArray data, float startX, float startY, boolean isAscendant) {
        float halfUnit = this.halfUnit;
        final Paint accentPaint = this.accentPaint;
        float thirdUnit = this.thirdUnit;
        float fifthUnit = this.fifthUnit;
        float quarterUnit = this.quarterUnit;
        final Paint textPaint = this.textPaint;
        float eighthUnit = this.eighthUnit;
        float sixthUnit = this.sixthUnit;
        float x = startX;
        float y = startY;

        switch (totalPlanets) {
            case 0:
                try {
                    if (isAscendant) {
                        // Marker alone at (94, -175) from the anchor: 94 right and 175 up, well
                        // inside the upper-left triangle.
                        canvas.drawText("ASC", x + halfUnit - sixthUnit, y - halfUnit - eighthUnit, accentPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (isAscendant) {
                        // With the marker, the label sits at (47, -128) and the marker a third
                        // unit up-right at (140, -221). Alone, the label takes (94, -175).
                        float x1 = x + thirdUnit - sixthUnit;
                        float y1 = y - thirdUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        canvas.drawText("ASC", x1 + thirdUnit, y1 - thirdUnit, accentPaint);
                    } else {
                        canvas.drawText(data.getString(0), x + halfUnit - sixthUnit, y - halfUnit - eighthUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Two labels on third-unit steps at (47, -128) and (140, -221). The marker
                    // takes (47, -221), directly above label 0.
                    float x1 = x + thirdUnit - sixthUnit;
                    float y1 = y - thirdUnit - eighthUnit;
                    canvas.drawText(data.getString(0), x1, y1, textPaint);
                    if (isAscendant) {
                        float y2 = y1 - thirdUnit;
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y2, textPaint);
                        canvas.drawText("ASC", x1, y2, accentPaint);
                    } else {
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y1 - thirdUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (isAscendant) {
                        // With the marker, labels switch to quarter steps at (24, -105), (94,
                        // -175) and (164, -245), and the marker takes (47, -221). Without it,
                        // label 2 takes that spot.
                        float x1 = x + quarterUnit - sixthUnit;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 - quarterUnit;
                        canvas.drawText(data.getString(1), x2, y2, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit, textPaint);
                        canvas.drawText("ASC", x + thirdUnit - sixthUnit, y - thirdUnit - eighthUnit - thirdUnit, accentPaint);
                    } else {
                        float x1 = x + thirdUnit - sixthUnit;
                        float y1 = y - thirdUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float y2 = y1 - thirdUnit;
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y2, textPaint);
                        canvas.drawText(data.getString(2), x1, y2, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    if (isAscendant) {
                        // With the marker, the quarter-step line moves 10 right and 10 down to
                        // (34, -95), (104, -165) and (174, -235). Label 3 sits above label 0 at
                        // (34, -165) and the marker at (104, -235). Without it, the unshifted line
                        // is used plus (47, -221).
                        float x1 = x + quarterUnit - sixthUnit;
                        float x1Shifted = x1 + 10;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1Shifted, y1 + 10, textPaint);
                        float x2 = x1 + quarterUnit;
                        float x2Shifted = x2 + 10;
                        float y2 = y1 - quarterUnit;
                        float y2Shifted = y2 + 10;
                        canvas.drawText(data.getString(1), x2Shifted, y2Shifted, textPaint);
                        float y3Shifted = y2 - quarterUnit + 10;
                        canvas.drawText(data.getString(2), x2 + quarterUnit + 10, y3Shifted, textPaint);
                        canvas.drawText(data.getString(3), x1Shifted, y2Shifted, textPaint);
                        canvas.drawText("ASC", x2Shifted, y3Shifted, accentPaint);
                    } else {
                        float x1 = x + quarterUnit - sixthUnit;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 - quarterUnit;
                        canvas.drawText(data.getString(1), x2, y2, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit, textPaint);
                        canvas.drawText(data.getString(3), x + thirdUnit - sixthUnit, y - thirdUnit - eighthUnit - thirdUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    // Reuses the four-label marker layout with label 4 on the marker's spot (104,
                    // -235). The marker moves to (34, -235), completing a staircase of six slots.
                    float x1 = x + quarterUnit - sixthUnit;
                    float x1Shifted = x1 + 10;
                    float y1 = y - quarterUnit - eighthUnit;
                    canvas.drawText(data.getString(0), x1Shifted, y1 + 10, textPaint);
                    float x2 = x1 + quarterUnit;
                    float x2Shifted = x2 + 10;
                    float y2 = y1 - quarterUnit;
                    float y2Shifted = y2 + 10;
                    canvas.drawText(data.getString(1), x2Shifted, y2Shifted, textPaint);
                    float y3Shifted = y2 - quarterUnit + 10;
                    canvas.drawText(data.getString(2), x2 + quarterUnit + 10, y3Shifted, textPaint);
                    canvas.drawText(data.getString(3), x1Shifted, y2Shifted, textPaint);
                    canvas.drawText(data.getString(4), x2Shifted, y3Shifted, textPaint);
                    if (isAscendant) {
                        canvas.drawText("ASC", x1Shifted, y3Shifted, accentPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    if (isAscendant) {
                        // With the marker, labels 0 to 3 use a longer fifth-step line from (25,
                        // -90) to (188, -244). That leaves (34, -165), (104, -235) and (34, -235)
                        // for label 4, label 5 and the marker. Without it, the six staircase slots
                        // hold all six labels.
                        float x1 = x + fifthUnit - sixthUnit;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1 + 15, y1 + 15, textPaint);
                        float x2 = x1 + fifthUnit;
                        float y2 = y - fifthUnit - eighthUnit - fifthUnit;
                        canvas.drawText(data.getString(1), x2 + 10, y2 + 15, textPaint);
                        float x3 = x2 + fifthUnit;
                        float y3 = y2 - fifthUnit;
                        canvas.drawText(data.getString(2), x3 + 10, y3 + 15, textPaint);
                        canvas.drawText(data.getString(3), x3 + fifthUnit + 10, y3 - fifthUnit + 15, textPaint);
                        float x4 = x + quarterUnit - sixthUnit;
                        float x4Shifted = x4 + 10;
                        float y4 = y1 - quarterUnit;
                        canvas.drawText(data.getString(4), x4Shifted, y4 + 10, textPaint);
                        float y5Shifted = y4 - quarterUnit + 10;
                        canvas.drawText(data.getString(5), x4 + quarterUnit + 10, y5Shifted, textPaint);
                        canvas.drawText("ASC", x4Shifted, y5Shifted, accentPaint);
                    } else {
                        float x1 = x + quarterUnit - sixthUnit;
                        float x1Shifted = x1 + 10;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1Shifted, y1 + 10, textPaint);
                        float x2 = x1 + quarterUnit;
                        float x2Shifted = x2 + 10;
                        float y2 = y1 - quarterUnit;
                        float y2Shifted = y2 + 10;
                        canvas.drawText(data.getString(1), x2Shifted, y2Shifted, textPaint);
                        float y3Shifted = y2 - quarterUnit + 10;
                        canvas.drawText(data.getString(2), x2 + quarterUnit + 10, y3Shifted, textPaint);
                        canvas.drawText(data.getString(3), x1Shifted, y2Shifted, textPaint);
                        canvas.drawText(data.getString(4), x2Shifted, y3Shifted, textPaint);
                        canvas.drawText(data.getString(5), x1Shifted, y3Shifted, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    if (isAscendant) {
                        // With the marker, labels 4 to 6 form a second fifth-step line at (20,
                        // -137), (76, -193) and (132, -249), and the marker takes (34, -235).
                        // Without it, this repeats the six-label marker layout with label 6 on the
                        // marker's spot.
                        float x1 = x + fifthUnit - sixthUnit;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1 + 15, y1 + 15, textPaint);
                        float x2 = x1 + fifthUnit;
                        float x2Shifted = x2 + 10;
                        float y2 = y - fifthUnit - eighthUnit - fifthUnit;
                        canvas.drawText(data.getString(1), x2Shifted, y2 + 15, textPaint);
                        float x3 = x2 + fifthUnit;
                        float x3Shifted = x3 + 10;
                        float y3 = y2 - fifthUnit;
                        canvas.drawText(data.getString(2), x3Shifted, y3 + 15, textPaint);
                        float y4 = y3 - fifthUnit;
                        canvas.drawText(data.getString(3), x3 + fifthUnit + 10, y4 + 15, textPaint);
                        canvas.drawText(data.getString(4), x1 + 10, y2 + 10, textPaint);
                        canvas.drawText(data.getString(5), x2Shifted, y3 + 10, textPaint);
                        canvas.drawText(data.getString(6), x3Shifted, y4 + 10, textPaint);
                        canvas.drawText("ASC", x + quarterUnit - sixthUnit + 10, y1 - quarterUnit - quarterUnit + 10, accentPaint);
                    } else {
                        float x1 = x + fifthUnit - sixthUnit;
                        float y1 = y - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(0), x1 + 15, y1 + 15, textPaint);
                        float x2 = x1 + fifthUnit;
                        float y2 = y - fifthUnit - eighthUnit - fifthUnit;
                        canvas.drawText(data.getString(1), x2 + 10, y2 + 15, textPaint);
                        float x3 = x2 + fifthUnit;
                        float y3 = y2 - fifthUnit;
                        canvas.drawText(data.getString(2), x3 + 10, y3 + 15, textPaint);
                        canvas.drawText(data.getString(3), x3 + fifthUnit + 10, y3 - fifthUnit + 15, textPaint);
                        float x4 = x + quarterUnit - sixthUnit;
                        float x4Shifted = x4 + 10;
                        float y4 = y1 - quarterUnit;
                        canvas.drawText(data.getString(4), x4Shifted, y4 + 10, textPaint);
                        float y5Shifted = y4 - quarterUnit + 10;
                        canvas.drawText(data.getString(5), x4 + quarterUnit + 10, y5Shifted, textPaint);
                        canvas.drawText(data.getString(6), x4Shifted, y5Shifted, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    // Labels 0 to 6 keep the seven-label marker positions. Label 7 goes to (34,
                    // -235) alone, or to (24, -195) with the marker above it at (44, -235).
                    float x1 = x + fifthUnit - sixthUnit;
                    float y1 = y - quarterUnit - eighthUnit;
                    canvas.drawText(data.getString(0), x1 + 15, y1 + 15, textPaint);
                    float x2 = x1 + fifthUnit;
                    float x2Shifted = x2 + 10;
                    float y2 = y - fifthUnit - eighthUnit - fifthUnit;
                    canvas.drawText(data.getString(1), x2Shifted, y2 + 15, textPaint);
                    float x3 = x2 + fifthUnit;
                    float x3Shifted = x3 + 10;
                    float y3 = y2 - fifthUnit;
                    canvas.drawText(data.getString(2), x3Shifted, y3 + 15, textPaint);
                    float y4 = y3 - fifthUnit;
                    canvas.drawText(data.getString(3), x3 + fifthUnit + 10, y4 + 15, textPaint);
                    canvas.drawText(data.getString(4), x1 + 10, y2 + 10, textPaint);
                    canvas.drawText(data.getString(5), x2Shifted, y3 + 10, textPaint);
                    canvas.drawText(data.getString(6), x3Shifted, y4 + 10, textPaint);
                    if (isAscendant) {
                        float x5 = x + quarterUnit - sixthUnit;
                        float y5 = y1 - quarterUnit - eighthUnit;
                        canvas.drawText(data.getString(7), x5, y5 + 15, textPaint);
                        canvas.drawText("ASC", x5 + 20, y5 - eighthUnit + 10, accentPaint);
                    } else {
                        canvas.drawText(data.getString(7), x + quarterUnit - sixthUnit + 10, y1 - quarterUnit - quarterUnit + 10, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Works like drawLayoutFour for the lower-right triangle of the same kind of cell, on its
     * bottom side. From the bottom-left anchor it moves right more than up: x offsets carry +15
     * and y offsets drop back by a sixth unit, so baselines stay below the diagonal. With viewSize
     * 1000, one label sits at (155, -94). More labels step up-right along the diagonal, then start
     * a second line nearer the bottom edge.
     */
    public final void drawLayoutFive(Canvas canvas, int totalPlanets, JSONArray data, float startX, float startY, boolean isAscendant) {
        final Paint accentPaint = this.accentPaint;
        float halfUnit = this.halfUnit;
        float thirdUnit = this.thirdUnit;
        float quarterUnit = this.quarterUnit;
        float fifthUnit = this.fifthUnit;
        final Paint textPaint = this.textPaint;
        float sixthUnit = this.sixthUnit;
        float x = startX;
        float y = startY;

        switch (totalPlanets) {
            case 0:
                try {
                    if (isAscendant) {
                        // Marker alone at (155, -94): 155 right and 94 up. At that x the diagonal
                        // is 155 up, so the point is below it.
                        canvas.drawText("ASC", x + halfUnit + 15, y - halfUnit + sixthUnit, accentPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (isAscendant) {
                        // With the marker, the label sits at (108, -47) and the marker a third
                        // unit up-right at (201, -140). Alone, the label takes (155, -94).
                        float x1 = x + thirdUnit + 15;
                        float y1 = y - thirdUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        canvas.drawText("ASC", x1 + thirdUnit, y1 - thirdUnit, accentPaint);
                    } else {
                        canvas.drawText(data.getString(0), x + halfUnit + 15, y - halfUnit + sixthUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Both labels sit on third-unit steps at (108, -47) and (201, -140). The
                    // marker goes to (196, -47), right of label 0 near the bottom edge.
                    float x1 = x + thirdUnit + 15;
                    float y1 = y - thirdUnit + sixthUnit;
                    canvas.drawText(data.getString(0), x1, y1, textPaint);
                    canvas.drawText(data.getString(1), x1 + thirdUnit, y1 - thirdUnit, textPaint);
                    if (isAscendant) {
                        canvas.drawText("ASC", x + halfUnit + fifthUnit, y1, accentPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (isAscendant) {
                        // With the marker, labels use quarter steps at (85, -24), (155, -94) and
                        // (225, -164), and the marker takes (196, -47). Without it, label 2 takes
                        // that spot.
                        float x1 = x + quarterUnit + 15;
                        float y1 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 - quarterUnit;
                        canvas.drawText(data.getString(1), x2, y2, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit, textPaint);
                        canvas.drawText("ASC", x + halfUnit + fifthUnit, y - thirdUnit + sixthUnit, accentPaint);
                    } else {
                        float x1 = x + thirdUnit + 15;
                        float y1 = y - thirdUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        canvas.drawText(data.getString(1), x1 + thirdUnit, y1 - thirdUnit, textPaint);
                        canvas.drawText(data.getString(2), x + halfUnit + fifthUnit, y1, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    float x1 = x + quarterUnit + 15;
                    float y1 = y - quarterUnit + sixthUnit;
                    canvas.drawText(data.getString(0), x1, y1, textPaint);
                    float x2 = x1 + quarterUnit;
                    float y2 = y1 - quarterUnit;
                    canvas.drawText(data.getString(1), x2, y2, textPaint);
                    canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit, textPaint);
                    if (isAscendant) {
                        // Alone, label 3 takes (196, -47). With the marker, label 3 moves to (149,
                        // -24) and the marker to (205, -80), above and right of it.
                        float x3 = x + thirdUnit + fifthUnit;
                        canvas.drawText(data.getString(3), x3, y1, textPaint);
                        canvas.drawText("ASC", x3 + fifthUnit, y1 - fifthUnit, accentPaint);
                    } else {
                        canvas.drawText(data.getString(3), x + halfUnit + fifthUnit, y - thirdUnit + sixthUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    if (isAscendant) {
                        // With the marker, all five labels shift up 10 to 15 px from the
                        // four-label positions and the marker takes (201, -42) near the bottom
                        // edge. Without it, label 4 uses (205, -80) from the four-label marker
                        // layout.
                        float x1 = x + quarterUnit;
                        float y1 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1 + 5, y1 - 10, textPaint);
                        float x2 = x1 + 10 + quarterUnit;
                        float y2 = y1 - quarterUnit;
                        canvas.drawText(data.getString(1), x2, y2 - 10, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit - 10, textPaint);
                        float x3 = x + thirdUnit + fifthUnit;
                        canvas.drawText(data.getString(3), x3 - 5, y1 - 15, textPaint);
                        canvas.drawText(data.getString(4), x3 + fifthUnit, y1 - fifthUnit - 15, textPaint);
                        canvas.drawText("ASC", x + halfUnit + fifthUnit + 5, y - thirdUnit + sixthUnit + 5, accentPaint);
                    } else {
                        float x1 = x + quarterUnit + 15;
                        float y1 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1, y1, textPaint);
                        float x2 = x1 + quarterUnit;
                        float y2 = y1 - quarterUnit;
                        canvas.drawText(data.getString(1), x2, y2, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit, textPaint);
                        float x3 = x + thirdUnit + fifthUnit;
                        canvas.drawText(data.getString(3), x3, y1, textPaint);
                        canvas.drawText(data.getString(4), x3 + fifthUnit, y1 - fifthUnit, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    if (isAscendant) {
                        // With the marker, labels 0 to 3 spread along a fifth-step line from (61,
                        // -25) to (234, -193). Labels 4 and 5 then fit at (144, -39) and (205,
                        // -95), with the marker at (201, -42). Without it, label 5 takes that
                        // marker spot.
                        float x1 = x + fifthUnit;
                        float y1 = y - fifthUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1 + 5, y1 - 15, textPaint);
                        float x2 = x1 + 10 + fifthUnit;
                        float y2 = y1 - fifthUnit;
                        canvas.drawText(data.getString(1), x2, y2 - 15, textPaint);
                        float x3 = x2 + fifthUnit;
                        float y3 = y2 - fifthUnit;
                        canvas.drawText(data.getString(2), x3, y3 - 15, textPaint);
                        canvas.drawText(data.getString(3), x3 + fifthUnit, y3 - fifthUnit - 15, textPaint);
                        float x4 = x + thirdUnit + fifthUnit;
                        float y4 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(4), x4 - 5, y4 - 15, textPaint);
                        canvas.drawText(data.getString(5), x4 + fifthUnit, y4 - fifthUnit - 15, textPaint);
                        canvas.drawText("ASC", x + halfUnit + fifthUnit + 5, y - thirdUnit + sixthUnit + 5, accentPaint);
                    } else {
                        float x1 = x + quarterUnit;
                        float y1 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(0), x1 + 5, y1 - 10, textPaint);
                        float x2 = x1 + 10 + quarterUnit;
                        float y2 = y1 - quarterUnit;
                        canvas.drawText(data.getString(1), x2, y2 - 10, textPaint);
                        canvas.drawText(data.getString(2), x2 + quarterUnit, y2 - quarterUnit - 10, textPaint);
                        float x3 = x + thirdUnit + fifthUnit;
                        canvas.drawText(data.getString(3), x3 - 5, y1 - 15, textPaint);
                        canvas.drawText(data.getString(4), x3 + fifthUnit, y1 - fifthUnit - 15, textPaint);
                        canvas.drawText(data.getString(5), x + halfUnit + fifthUnit + 5, y - thirdUnit + sixthUnit + 5, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    float x1 = x + fifthUnit;
                    float y1 = y - fifthUnit + sixthUnit;
                    canvas.drawText(data.getString(0), x1 + 5, y1 - 15, textPaint);
                    float x2 = x1 + 10 + fifthUnit;
                    float y2 = y1 - fifthUnit;
                    canvas.drawText(data.getString(1), x2, y2 - 15, textPaint);
                    float x3 = x2 + fifthUnit;
                    float y3 = y2 - fifthUnit;
                    canvas.drawText(data.getString(2), x3, y3 - 15, textPaint);
                    canvas.drawText(data.getString(3), x3 + fifthUnit, y3 - fifthUnit - 15, textPaint);
                    if (isAscendant) {
                        // Labels 0 to 3 use the same fifth-step line in both branches. With the
                        // marker, labels 4 to 6 form a second line at (121, -39), (182, -85) and
                        // (233, -126), and the marker keeps (201, -42). Without it, label 6 takes
                        // (201, -42).
                        float x4 = x + quarterUnit + fifthUnit;
                        float y4 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(4), x4 - 5, y4 - 15, textPaint);
                        float x5 = x4 + fifthUnit;
                        float y5 = y4 - sixthUnit;
                        canvas.drawText(data.getString(5), x5, y5 - 15, textPaint);
                        canvas.drawText(data.getString(6), x5 + fifthUnit - 5, y5 - sixthUnit - 10, textPaint);
                        canvas.drawText("ASC", x + halfUnit + fifthUnit + 5, y - thirdUnit + sixthUnit + 5, accentPaint);
                    } else {
                        float x4 = x + thirdUnit + fifthUnit;
                        float y4 = y - quarterUnit + sixthUnit;
                        canvas.drawText(data.getString(4), x4 - 5, y4 - 15, textPaint);
                        canvas.drawText(data.getString(5), x4 + fifthUnit, y4 - fifthUnit - 15, textPaint);
                        canvas.drawText(data.getString(6), x + halfUnit + fifthUnit + 5, y - thirdUnit + sixthUnit + 5, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    float x1 = x + fifthUnit;
                    float y1 = y - fifthUnit + sixthUnit;
                    canvas.drawText(data.getString(0), x1 + 5, y1 - 15, textPaint);
                    float x2 = x1 + 10 + fifthUnit;
                    float y2 = y1 - fifthUnit;
                    canvas.drawText(data.getString(1), x2, y2 - 15, textPaint);
                    float x3 = x2 + fifthUnit;
                    float y3 = y2 - fifthUnit;
                    canvas.drawText(data.getString(2), x3, y3 - 15, textPaint);
                    canvas.drawText(data.getString(3), x3 + fifthUnit, y3 - fifthUnit - 15, textPaint);
                    float x4 = x + quarterUnit + fifthUnit;
                    float y4 = y - quarterUnit + sixthUnit;
                    canvas.drawText(data.getString(4), x4 - 5, y4 - 15, textPaint);
                    float x5 = x4 + fifthUnit;
                    float y5 = y4 - sixthUnit;
                    canvas.drawText(data.getString(5), x5, y5 - 15, textPaint);
                    canvas.drawText(data.getString(6), x5 + fifthUnit - 5, y5 - sixthUnit - 10, textPaint);
                    if (isAscendant) {
                        // Alone, label 7 takes (201, -42). With the marker, label 7 moves up-right
                        // to (232, -67) and the marker moves left to (170, -42).
                        float x6 = x + halfUnit + fifthUnit;
                        float y6 = y - thirdUnit + sixthUnit;
                        canvas.drawText(data.getString(7), x6 + sixthUnit - 10, y6 - 20, textPaint);
                        canvas.drawText("ASC", x6 - sixthUnit + 20, y6 + 5, accentPaint);
                    } else {
                        canvas.drawText(data.getString(7), x + halfUnit + fifthUnit + 5, y - thirdUnit + sixthUnit + 5, textPaint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
