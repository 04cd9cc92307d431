/*
 * A Y axis holding whole-number bounds and a line count.
 */
package chart.render;

public final class YAxis extends AxisBase {
    public int maximum;
    public int minimum;

    public int lineCount;
}
