/*
 * Adapts a check on ComponentName values to the androidx Predicate interface. test casts its
 * argument and delegates to IntentSanitizer.Builder, while and, or and negate are composed by
 * PredicateDefaults.
 */
package app.core;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument of another type fails the cast with ClassCastException before the check
        // runs.
        return IntentSanitizer.Builder.j((ComponentName) obj);
    }
}
