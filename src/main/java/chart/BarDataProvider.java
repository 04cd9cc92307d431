/*
 * Chart data source that exposes bar data on top of the base provider.
 */
package chart;

import chartdata.BarChartData;

public interface BarDataProvider extends ChartDataProvider {
    BarChartData getBarData();
}
