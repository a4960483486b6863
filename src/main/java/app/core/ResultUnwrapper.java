/*
 * Dagger factory helper that returns the module's AnalyticsTracker result and throws
 * NullPointerException through Preconditions.checkNotNull when it is null.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResultUnwrapper implements Factory<AnalyticsTracker> {
    public static AnalyticsTracker unwrapResult(AppModule module) {
        return Preconditions.checkNotNull(module.getResult());
    }
}
