package app.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters ChartViewModel's ChartFeature is built with (by position): the symbol, and
 * whether the chart shows trade buttons.
 */
fun chartViewModelParameters(symbol: String, showTradeButtons: Boolean): ParametersHolder =
    parametersOf(symbol, showTradeButtons)
