package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import java.util.Locale

/**
 * The chart's price area (its placement and value scale), as a chart order edit carries it to the
 * order editor. The chart view (ui/quote/details/ChartView.java) sets it up again on every frame:
 * the canvas it draws on, the pane size and top, the value selection and the item width.
 */
open class ChartViewport {
    lateinit var canvas: ChartCanvas
    lateinit var metrics: ChartMetrics
    lateinit var selection: ChartSelection
    var data: ChartData? = null
    var isFilled = false
    var height = 0
    var width = 0
    var top = 0
    var labelSpacing = 0
    var labelWidth = 0
    var isPrimary = false
    var itemWidth = 0
    var isVerticalGridEnabled = false
    var isGridDashed = false
    var isLabelsVisible = false
    val axisStyle = AxisStyle()

    /** The value axis strip to the right of the plot is as wide as its labels. */
    val axisWidth: Int get() = labelWidth

    /** The label row under the plot belongs to the pane when its axis strip is cleared. */
    val bottomInset: Int get() = labelSpacing

    /** Items (candles, order lines) are placed one item width apart. */
    val step: Int get() = itemWidth

    /** Values are shown at the data's price precision (ChartData.getFirstIndex), whole before data is set. */
    fun formatValue(value: Double): String {
        return String.format(Locale.US, "%." + (data?.firstIndex ?: 0) + "f", value)
    }

    class AxisStyle {
        /** Pixels kept free between two value labels. */
        val minLabelSpacing = 8
    }
}
