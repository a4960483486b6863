package app.core

import android.content.res.Resources

/**
 * Formats the quantities of the instrument details and the order entry.
 */
class InstrumentDetailsCalculatorProvider(resources: Resources) : CalculatorProvider
