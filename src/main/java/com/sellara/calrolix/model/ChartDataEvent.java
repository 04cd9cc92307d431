package com.sellara.calrolix.model;

/**
 * Tells an astrology screen (AstroParentActivityModify.onDataChanged) that the way its charts
 * are drawn changed: mode 0 draws the transit wheel alone, mode 1 adds the outer ring whose
 * pointers mark each body's degree.
 */
public class ChartDataEvent {
    public final int mode;

    public ChartDataEvent(int mode) {
        this.mode = mode;
    }
}
