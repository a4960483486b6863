package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics.ChartType
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum as Aggregation

/**
 * Maps between the chart's params (ChartMetrics chart type, server aggregation period) and the
 * type and period the chart type and period pickers show and return.
 */
object ChartSettingsMapper {
    private val periods = listOf(
        ChartPeriod.Auto to Aggregation.AUTO, ChartPeriod.Min1 to Aggregation.MIN1,
        ChartPeriod.Min5 to Aggregation.MIN5, ChartPeriod.Min10 to Aggregation.MIN10,
        ChartPeriod.Min15 to Aggregation.MIN15, ChartPeriod.Min30 to Aggregation.MIN30,
        ChartPeriod.Hour1 to Aggregation.HOUR1, ChartPeriod.Hour2 to Aggregation.HOUR2,
        ChartPeriod.Hour4 to Aggregation.HOUR4, ChartPeriod.Hour6 to Aggregation.HOUR6,
        ChartPeriod.Hour8 to Aggregation.HOUR8, ChartPeriod.Day to Aggregation.DAY,
        ChartPeriod.Week to Aggregation.WEEK, ChartPeriod.Month to Aggregation.MONTH,
        ChartPeriod.Year to Aggregation.YEAR
    )
    private val types = listOf(
        CandleType.Bar to ChartType.TYPE_BAR, CandleType.Candle to ChartType.TYPE_CANDLE,
        CandleType.Line to ChartType.TYPE_LINE, CandleType.Area to ChartType.TYPE_AREA,
        CandleType.GradientArea to ChartType.TYPE_GRADIENT_AREA
    )

    fun toSettings(params: ChartParams) = ChartStyleAndPeriod(
        types.first { it.second == params.chartType }.first,
        periods.firstOrNull { it.second == params.aggregationPeriod }?.first ?: ChartPeriod.Unknown
    )

    /** A period the server does not know (Unknown) asks for AUTO. */
    fun toAggregationPeriod(period: ChartPeriod): Aggregation =
        periods.firstOrNull { it.first == period }?.second ?: Aggregation.AUTO

    fun toChartType(type: CandleType): ChartType = types.first { it.first == type }.second
}
