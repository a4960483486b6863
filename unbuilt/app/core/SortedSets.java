/*
 * Helpers for checking whether an iterable is already ordered by a given comparator.
 */
package app.core;

import java.util.Comparator;
import java.util.SortedSet;

public abstract class SortedSets {
    /**
     * A SortedSet reports a null comparator for natural ordering; that case is replaced by what a
     * static library call returns, so it can be compared with equals.
     */
    public static Comparator comparatorOf(SortedSet sortedSet) {
        Comparator comparator = sortedSet.comparator();
        if (comparator == null) {
            return com.google.common.collect.a.c();
        }
        return comparator;
    }

    /**
     * True only for a SortedSet or SortedIterable whose comparator equals the given one; other
     * iterables give false.
     */
    public static boolean sameOrdering(Comparator comparator, Iterable iterable) {
        Comparator comparatorOf;
        Preconditions.checkNotNull(comparator);
        Preconditions.checkNotNull(iterable);
        if (iterable instanceof SortedSet) {
            comparatorOf = comparatorOf((SortedSet) iterable);
        } else if (!(iterable instanceof SortedIterable)) {
            return false;
        } else {
            comparatorOf = ((SortedIterable) iterable).comparator();
        }
        return comparator.equals(comparatorOf);
    }
}
