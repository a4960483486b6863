/*
 * Implements DetailsCalculator by holding a CompositeCalculator, with no body of its own.
 */
package app.core

class DetailsCalculatorImpl(private val calculator: CompositeCalculator) : DetailsCalculator
