/*
 * Names the side of the chart an axis belongs to, left or right.
 */
package chart.render;

public enum AxisPosition {
    LEFT,
    RIGHT;
}
