package app.core

interface ComparableRange<T : Comparable<T>> {
    object RangeHelpers {
        /**
         * A range is empty only when start exceeds endInclusive; equal bounds hold one value.
         */
        fun <T : Comparable<T>> isEmptyRange(range: ComparableRange<T>): Boolean =
            range.start > range.endInclusive

        /**
         * Both bounds are inclusive, and an empty range contains no value.
         */
        fun <T : Comparable<T>> containsValue(range: ComparableRange<T>, value: T): Boolean =
            value >= range.start && value <= range.endInclusive
    }

    val start: T
    val endInclusive: T

    /**
     * Returns `true` if this range is empty, that is, its start is greater than its end.
     */
    fun isEmpty(): Boolean = RangeHelpers.isEmptyRange(this)
}
