package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn

class ChartSettingsSupplier(private val chartSettingsRepo: ChartSettingsRepository, private val io: CoroutineDispatcher): ChartDataProvider {
	/**
	 * Reads the saved chart period from the repository on the io dispatcher.
	 */
	override fun invoke() = chartSettingsRepo.getChartsPeriod().flowOn(io)
}
