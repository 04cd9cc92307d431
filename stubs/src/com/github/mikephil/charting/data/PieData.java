// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, not served here): the one
// data set a PieChart draws, with the sum of its values.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData {

    private final List<PieDataSet> dataSets = new ArrayList<>();
    private float yValueSum;

    public PieData(PieDataSet dataSet) {
        dataSets.add(dataSet);
        notifyDataChanged();
    }

    public List<PieDataSet> getDataSets() {
        return dataSets;
    }

    public PieDataSet getDataSet() {
        return dataSets.get(0);
    }

    public float getYValueSum() {
        return yValueSum;
    }

    /** Recomputes the sum of the values; call after changing the entries. */
    public void notifyDataChanged() {
        yValueSum = 0f;
        for (PieEntry entry : getDataSet().getEntries()) {
            yValueSum += entry.getValue();
        }
    }
}
