package app.core

/** What the palette dialog edits: the chart's study presenter. */
interface PaletteExchange {
    val chartDataHolder: ChartStudyPresenter
}
