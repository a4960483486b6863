/*
 * Holds the studies screen's dependencies: client model and context are delegated to InitialData,
 * and the one ChartStudyPresenter is handed to both the palette exchange and the range list, so
 * both act on the same chart state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import app.core.ChartStudyPresenter
import app.core.HasClientModel
import app.core.HasContext
import app.core.PaletteExchange
import app.core.PaletteExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeListSource

class StudiesComponent(initialData: InitialData): HasClientModel by initialData.hasClient, HasContext by initialData.hasContext {

    /**
     * Lazy, so each of these objects is built once, on first access.
     */
    val actions: StudiesActions by lazy { StudiesActionsImpl() }
    val chartDataHolder: ChartStudyPresenter = initialData.chartDataHolder
    val presenter: PaletteExchange by lazy { PaletteExchangeImpl(chartDataHolder) }
    val rangeList: RangeListSource by lazy { RangeListSource(chartDataHolder) }
    data class InitialData(
        val hasClient: HasClientModel,
        val hasContext: HasContext,
        val chartDataHolder: ChartStudyPresenter
    )
}
