/*
 * Writes one key/value setting for a chart wrapper through the settings repository, on the I/O
 * dispatcher inside the application scope.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartSettingsRepository
import app.core.StudyRequestSender
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SetChartWrapperSettingsValueUseCaseImpl(
    private val chartSettingsRepo: ChartSettingsRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher
) : StudyRequestSender {

    override suspend fun request(wrapperId: String, key: String, value: String) {
        // Because the write runs in appScope, a cancelled caller does not stop it, while await
        // still passes any repository failure back to the caller.
        appScope.async(io) {
            chartSettingsRepo.setWrapperSettingsValue(wrapperId, key, value)
        }.await()
    }
}
