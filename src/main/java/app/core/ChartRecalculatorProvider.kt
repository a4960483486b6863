package app.core

import android.content.res.Resources

/**
 * Formats the prices of the chart and the order entry.
 */
class ChartRecalculatorProvider(resources: Resources) : CalculatorProvider
