/*
 * Removes one key from a named chart library's settings. The removal runs as a child of appScope
 * on io and is awaited, so the caller gets its exception, while cancelling the caller only
 * abandons the wait.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartSettingsRepository
import app.core.RemoveChartLibrarySettingsValueUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RemoveChartLibrarySettingsValueUseCaseImpl(
    private val chartSettingsRepo: ChartSettingsRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher
) : RemoveChartLibrarySettingsValueUseCase {

    override suspend fun invoke(libraryName: String, key: String) {

        appScope.async(io) {
            chartSettingsRepo.removeLibrarySettingsValue(libraryName, key)
        }.await()
    }
}
