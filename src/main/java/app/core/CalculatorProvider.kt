package app.core

/**
 * Formats the values of one kind (prices, quantities) of a symbol's screen.
 */
interface CalculatorProvider
