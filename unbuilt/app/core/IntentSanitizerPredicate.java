/*
 * Predicate whose test delegates to IntentSanitizer.Builder.o. and, or and negate build combined
 * predicates through PredicateUtils, with this predicate as the first operand.
 */
package app.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate{
    public IntentSanitizerPredicate() {
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object it) {
        return IntentSanitizer.Builder.o(it);
    }
}
