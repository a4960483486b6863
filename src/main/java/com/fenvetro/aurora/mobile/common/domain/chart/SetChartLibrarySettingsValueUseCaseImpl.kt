/*
 * Writes one key and value into a named chart library's settings. The write runs in appScope on io
 * and is awaited, so the caller sees its exceptions, yet cancelling the caller only abandons the
 * wait.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartSettingsRepository
import app.core.SetChartLibrarySettingsValueUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SetChartLibrarySettingsValueUseCaseImpl(
    private val chartSettingsRepo: ChartSettingsRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher
) : SetChartLibrarySettingsValueUseCase {

    override suspend fun invoke(libraryName: String, key: String, value: String) {

        appScope.async(io) {
            chartSettingsRepo.setLibrarySettingsValue(libraryName, key, value)
        }.await()
    }
}
