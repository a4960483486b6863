package app.core

/** Ranges of the current day and those carried over to the next. */
data class RangeSplit<A, B>(val current: A, val carry: B)
