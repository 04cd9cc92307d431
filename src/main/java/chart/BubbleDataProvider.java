/*
 * Chart data source exposing bubble data alongside the bar data it inherits.
 */
package chart;

import chartdata.BubbleChartData;

public interface BubbleDataProvider extends BarDataProvider {
    BubbleChartData getBubbleData();
}
