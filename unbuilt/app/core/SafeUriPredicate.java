/*
 * Predicate adapter that casts its argument to Uri and delegates the test to
 * IntentSanitizer.Builder.m.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SafeUriPredicate implements Predicate {
    @Override
    public final boolean test(Object uri) {
        return IntentSanitizer.Builder.m((Uri) uri);
    }
}
