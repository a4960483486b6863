package app.core

/**
 * Stores one wrapper settings value (the chart's SetChartWrapperSettingsValueUseCase); suspends
 * until it is written.
 */
fun interface StudyRequestSender {
    suspend fun request(wrapperId: String, key: String, value: String)
}
