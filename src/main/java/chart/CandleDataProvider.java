/*
 * Chart data source exposing candle data alongside the bar data it inherits.
 */
package chart;

import chartdata.CandleChartData;

public interface CandleDataProvider extends BarDataProvider {
    CandleChartData getCandleData();
}
