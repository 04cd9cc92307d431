/*
 * Base chart data source: the data itself plus highlight-distance and visible-count limits.
 */
package chart;

import chartdata.BaseChartData;

public interface ChartDataProvider {
    BaseChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
