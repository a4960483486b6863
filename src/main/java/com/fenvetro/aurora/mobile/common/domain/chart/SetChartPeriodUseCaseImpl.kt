/*
 * Saves the chosen chart period through the settings repository, on the I/O dispatcher inside the
 * application scope.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartSettingsRepository
import app.core.SetChartPeriodUseCase
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SetChartPeriodUseCaseImpl(
    private val chartSettingsRepo: ChartSettingsRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher
) : SetChartPeriodUseCase {

    override suspend fun invoke(period: Period) {
        // The write is a child of appScope rather than the caller's scope, so cancelling the
        // caller only abandons the await and leaves the write running.
        appScope.async(io) {
            chartSettingsRepo.setChartsPeriod(period)
        }.await()
    }
}
