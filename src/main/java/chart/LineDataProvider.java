/*
 * Chart data source exposing line data alongside the bar data it inherits.
 */
package chart;

import chartdata.LineChartData;

public interface LineDataProvider extends BarDataProvider {
    LineChartData getLineData();
}
