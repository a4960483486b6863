/*
 * Stores the given chart library as the preferred one in the trading settings repository, and
 * returns only once that write has finished.
 */
package com.fenvetro.aurora.mobile.common.domain.trading

import app.core.ChartDataLoader
import app.core.TradingSettingsRepository
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetPreferredChartLibraryUseCaseImpl(
    private val tradingSettingsRepo: TradingSettingsRepository,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher,
) : ChartDataLoader {

    override suspend fun loadChartData(preferredLibrary: ChartLibrary) {
        // The write is launched in appScope rather than the caller's scope, so cancelling the
        // caller ends only the join and not the write itself.
        appScope.launch(io) {
            tradingSettingsRepo.setPreferredChartLibrary(preferredLibrary)
        }.join()
    }
}
