package app.core

class ChartSettingsSupplier(private val chartSettingsRepo: ChartSettingsRepository, private val io: IoDispatcher): ChartDataProvider {
	/**
	 * Reads chart settings from the repository and memoizes the result using the io dispatcher.
	 */
	override fun invoke() = memoizeInvoke(chartSettingsRepo.chartSettings(), io)
}
