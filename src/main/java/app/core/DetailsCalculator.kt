package app.core

/**
 * What the chart of a symbol's screen calculates orders and their values with.
 */
interface DetailsCalculator
