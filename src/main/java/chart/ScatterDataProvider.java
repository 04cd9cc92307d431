/*
 * Chart data source exposing scatter data alongside the bar data it inherits.
 */
package chart;

import chartdata.ScatterChartData;

public interface ScatterDataProvider extends BarDataProvider {
    ScatterChartData getScatterData();
}
