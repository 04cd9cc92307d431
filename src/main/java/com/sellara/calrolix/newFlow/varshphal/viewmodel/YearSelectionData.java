/*
 * Holds the year picker's choices as index-aligned arrays, span labels and their start-year
 * values, plus the index selected first.
 */
package com.sellara.calrolix.newFlow.varshphal.viewmodel;

public class YearSelectionData {
    public String[] displayYears;
    public String[] valueYears;
    public int initialSelectionIndex;

    public YearSelectionData(String[] displayYears, String[] valueYears, int initialSelectionIndex) {
        this.displayYears = displayYears;
        this.valueYears = valueYears;
        this.initialSelectionIndex = initialSelectionIndex;
    }
}
