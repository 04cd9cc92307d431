package com.teltator.vedicrishigochar.model;

/**
 * One body drawn on GoCharChart: its short label and its longitude in degrees. The chart places
 * it by the degree within its sign and lists the bodies of a sign by ascending degree.
 */
public class ChartEntry {
    private final String label;
    private final double degree;

    public ChartEntry(String label, double degree) {
        this.label = label;
        this.degree = degree;
    }

    public String getLabel() {
        return label;
    }

    public double getDegree() {
        return degree;
    }
}
