/*
 * Builds comparators that compare by several key selectors in order, moving to the next key only
 * on a tie, with null keys sorting before non-null ones.
 */
package app.core

import java.util.Comparator

object Decimals {
    @JvmStatic
    fun <T> comparingBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
        // At least one selector is required; an empty list throws IllegalArgumentException.
        require(selectors.size > 0)
        return Comparator { a, b -> compareBySelectors(a, b, selectors) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
        // The identity check also makes two nulls compare equal.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return (a as Comparable<Any?>).compareTo(b)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
        for (selector in selectors) {
            val v1 = selector(a) as Comparable<Any?>?
            val v2 = selector(b) as Comparable<Any?>?
            val result = compareNullable(v1, v2)
            // Example: with keys (age, name), comparing (30, "b") with (30, "a") gives 0 on age,
            // then a positive result on name, which is returned.
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        return NaturalOrderComparator.INSTANCE as Comparator<T>
    }
}
