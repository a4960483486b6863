package app.core

/**
 * An item placed on the chart, such as an order line, as a chart order edit carries it to the
 * order editor: the chart item at pixel x and y of the price pane, and its data index.
 */
open class PlacedItem(val item: ChartItem, val x: Int, private val y: Int, val index: Int) {
    open fun getProgress(): Int = y

    fun getY(): Int = getProgress()

    /** Where the item is drawn now (a dragged item follows the finger). */
    fun getPosition(): Int = getProgress()
}
