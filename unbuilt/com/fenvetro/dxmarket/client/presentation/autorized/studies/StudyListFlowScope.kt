/*
 * Holds the objects shared across the study list flow. Client and context calls are delegated to
 * the initial data. The model and both exchanges are built lazily on first use, and each exchange
 * wraps the same chart data holder.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.studies

import com.fenvetro.dxmarket.client.presentation.autorized.studies.base.RangeSelectorExchange
import shared.DefaultPaletteConfirmationExchange
import shared.HasClient
import shared.HasContext
import shared.PaletteConfirmationExchange
import shared.StudyDataHolder

class StudyListFlowScope(
    initialData: InitialData
) : HasClient by initialData.hasClient, HasContext by initialData.hasContext {

    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val chartDataHolder: StudyDataHolder
    )

    val model: StudyListModel by lazy { StudyModel() }

    val chartDataHolder = initialData.chartDataHolder

    val paletteConfirmationExchange: PaletteConfirmationExchange by lazy { DefaultPaletteConfirmationExchange(chartDataHolder) }

    val rangeSelectorExchange by lazy { RangeSelectorExchange(chartDataHolder) }
}
