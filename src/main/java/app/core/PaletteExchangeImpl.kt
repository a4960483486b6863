/*
 * Holds the chart study presenter that the palette dialog edits.
 */
package app.core

class PaletteExchangeImpl(override val chartDataHolder: ChartStudyPresenter) : PaletteExchange
