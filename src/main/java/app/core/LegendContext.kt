package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics

/**
 * What a chart legend is drawn from: the studies it names, wrapped to maxWidth on the canvas.
 */
class LegendContext {
    var studies: Array<Study> = emptyArray()
    var canvas: ChartCanvas? = null
    var maxWidth = 0
    lateinit var metrics: ChartMetrics
}
