// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, not served here): the
// slices with their colours (used in turn, repeating), the gap between slices and the formatter of
// the values drawn on them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private ValueFormatter valueFormatter;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The gap between slices, in dp (0 to 20). */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp)));
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
