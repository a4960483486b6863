/*
 * Serves chart settings per namespace by taking the repository's stream for that namespace and
 * applying onDispatcher with the injected io dispatcher.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher

class ChartSettingsProvider(
    private val chartSettingsRepo: ChartSettingsRepository,
    private val io: CoroutineDispatcher
) : ChartSettingsSource {
    override fun getChartSettings(namespace: String): SettingsStream {
        return chartSettingsRepo.observeSettings(namespace).onDispatcher(io)
    }
}
