package app.core

/**
 * An item placed on the chart, such as an order line, as a chart order edit carries it to the
 * order editor. The chart's item layout (ChartItemLayout, ProgressState) fills in its members as
 * it comes into the build.
 */
open class PlacedItem
