/*
 * Holds shared axis settings, with fixed defaults set once in the constructor, plus the entry
 * values to label. formatEntry turns one entry into text through a formatter that
 * getValueFormatter builds lazily from the decimals count and rebuilds when that count changes.
 * getLongestLabel scans every formatted entry, which lets a subclass size its labels.
 */
package chart.render;

import android.graphics.Color;

import chartutil.ChartUtils;
import formatter.DecimalValueFormatter;
import formatter.ValueFormatter;
import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class AxisBase extends ComponentBase {

    public DecimalValueFormatter valueFormatter;

    public int mEntryCount;

    /**
     * the number of decimal digits to use
     */
    public int decimals;

    public final int labelCount;

    /** the values of the axis entries */
    public float entry[];

    public final boolean drawLabels;

    public final boolean drawAxisLine;

    public final float gridWidth;

    public final int gridColor;

    public final int labelColor;

    public final boolean drawGridLines;

    public final boolean drawTopYLabelEntry;

    public final float lineWidth;
    public float mSpaceMin;
    public float mSpaceMax;

    public float labelWidth;

    public final ArrayList limitLines;

    public AxisBase() {
        super();
        this.gridColor = Color.GRAY;
        this.gridWidth = 1f;
        this.labelColor = Color.GRAY;
        this.lineWidth = 1f;

        this.entry = new float[]{};

        this.labelCount = 6;

        this.drawLabels = true;
        this.drawAxisLine = true;
        this.drawGridLines = true;
        this.drawTopYLabelEntry = true;

        this.mSpaceMin = 0f;
        this.mSpaceMax = 0f;
        this.labelWidth = 0f;

        // Replaces the text size and paddings that ComponentBase set with dp-converted values.
        this.textSize = ChartUtils.dpToPx(10f);
        this.labelPaddingX = ChartUtils.dpToPx(5f);
        this.labelPaddingY = ChartUtils.dpToPx(5f);
        this.limitLines = new ArrayList<>();
    }

    /**
     * Returns the formatted entry at the specified index, or an empty string if the index is out of range.
     */
    public String formatEntry(int index) {

        // An out-of-range index, including any index when entry is empty, gives "" instead of
        // throwing.
        if (index < 0 || index >= entry.length) {
            return "";
        }

        ValueFormatter formatter = getValueFormatter();
        return formatter.formatEntry(entry[index]);
    }

    /**
     * Returns the longest formatted entry (in terms of characters).
     */
    public String getLongestLabel() {

        String longest = "";

        for (int i = 0; i < entry.length; i++) {
            String text = formatEntry(i);

            // The strict comparison keeps the first of several equally long labels.
            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }

        return longest;
    }

    /**
     * Returns the formatter for the axis values, recreated when the number of decimals changed.
     */
    public ValueFormatter getValueFormatter() {
        // The cached formatter is reused until decimals changes, so a new decimals value takes
        // effect on the next format call.
        if (valueFormatter == null || valueFormatter.decimals != this.decimals) {
            int digits = this.decimals;
            DecimalValueFormatter formatter = new DecimalValueFormatter();
            formatter.decimals = digits;
            StringBuffer b = new StringBuffer();
            // Adds a point and one 0 per decimal: 2 decimals give "###,###,###,##0.00", and a
            // DecimalFormat with that pattern shows 1234.5 as "1,234.50"; 0 decimals give no point
            // at all.
            for (int i = 0; i < digits; i++) {
                if (i == 0) {
                    b.append(".");
                }
                b.append("0");
            }
            String pattern = "###,###,###,##0" + b.toString();
            formatter.format = new DecimalFormat(pattern);
            valueFormatter = formatter;
        }
        return valueFormatter;
    }


}
