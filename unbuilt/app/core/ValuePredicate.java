/*
 * Matches objects equal to a fixed expected value, delegating the comparison and the and, or and
 * negate combinators to PredicateUtils.
 */
package app.core;

import androidx.core.util.Predicate;

public final class ValuePredicate implements Predicate {
    public final Object expected;

    public ValuePredicate(Object obj) {
        this.expected = obj;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateUtils.isEqual(this.expected, obj);
    }
}
