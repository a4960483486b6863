package app.core

import kotlinx.coroutines.flow.flowOn

class ChartSettingsSupplier(private val chartSettingsRepo: ChartSettingsRepository, private val io: IoDispatcher): ChartDataProvider {
	/**
	 * Reads the saved chart period from the repository on the io dispatcher.
	 */
	override fun invoke() = chartSettingsRepo.getChartsPeriod().flowOn(io)
}
