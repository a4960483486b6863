package app.core

/** Turns the grid position picked in the plot colour picker into the plot colour (ARGB). */
class PlotColorConverter {
    fun convert(position: Int): Int = ColorPalette.INSTANCE.run { getColor(getItemId(position).toInt()) }
}
