/*
 * Merges the line, bubble, candle and scatter providers and adds access to combined data.
 */
package chart;

import chartdata.CombinedChartData;

public interface CombinedDataProvider extends LineDataProvider, BarChartDataProvider, BubbleDataProvider,
        CandleDataProvider, ScatterDataProvider {
    CombinedChartData getCombinedData();
}
