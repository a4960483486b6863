package app.core

/**
 * Which charting library features the feature flags allow.
 */
data class ChartSettings(
    val tradingViewPositionIndicatorsAvailable: Boolean = false,
    val tradingViewOrderIndicatorsAvailable: Boolean = false,
    val dXchartsPositionIndicatorsAvailable: Boolean = false,
    val dXchartsOrderIndicatorsAvailable: Boolean = false,
    val layoutSavingEnabled: Boolean = false,
)
