/*
 * String predicate whose test casts its argument to String and returns the result of a static
 * IntentSanitizer.Builder check; and, or and negate build combined predicates through
 * PredicateUtils.
 */
package app.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionFilter implements Predicate {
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
    public final boolean test(Object t) {
        String str = (String) t;
        return IntentSanitizer.Builder.f(str);
    }
}
