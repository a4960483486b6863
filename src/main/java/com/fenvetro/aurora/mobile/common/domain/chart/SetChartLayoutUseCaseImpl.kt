/*
 * Stores the settings string for a chart layout id. The write runs as a child of appScope on io
 * and is awaited, so cancelling the waiting caller does not stop it.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartSettingsRepository
import app.core.SetChartLayoutUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SetChartLayoutUseCaseImpl(
    private val chartSettingsRepo: ChartSettingsRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher
) : SetChartLayoutUseCase {

    override suspend fun invoke(layoutId: String, settings: String) {

        appScope.async(io) {
            chartSettingsRepo.setChartLayout(layoutId, settings)
        }.await()
    }
}
