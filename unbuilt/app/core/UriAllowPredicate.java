/*
 * Androidx Predicate that passes the stored allowedPrefix and the tested Uri to
 * IntentSanitizer.Builder.n, and builds and, or and negate through PredicateUtils. test casts its
 * argument to Uri, so a non-null argument of any other type throws ClassCastException.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriAllowPredicate implements Predicate {
    public final String allowedPrefix;

    public UriAllowPredicate(String allowedPrefix) {
        this.allowedPrefix = allowedPrefix;
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.n(this.allowedPrefix, (Uri) obj);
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
}
