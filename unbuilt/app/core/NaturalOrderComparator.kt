/*
 * Orders values by their own compareTo, and reversed returns a separate reverse-order singleton
 * instead of wrapping this one.
 */
package app.core

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    private fun compareNonNull(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = compareNonNull(a, b)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrderComparator
}
