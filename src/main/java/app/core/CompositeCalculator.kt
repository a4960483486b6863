package app.core

/**
 * The order entry rules with the price and quantity formats of one symbol's screen.
 */
class CompositeCalculator(
    val rules: OrderEntryRules,
    val priceFormatter: CalculatorProvider,
    val quantityFormatter: CalculatorProvider
)
