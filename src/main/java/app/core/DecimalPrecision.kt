package app.core

/** Digits after the point, trailing zeros not counted: 0.010 gives 2, 5 gives 0; NaN gives 0. */
fun DecimalValue.precision(): Int = valueOrNull()?.stripTrailingZeros()?.scale()?.coerceAtLeast(0) ?: 0
