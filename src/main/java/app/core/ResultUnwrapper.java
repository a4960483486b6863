package app.core;

import dagger.internal.Factory;

/**
 * Fails when the holder returns a null result.
 */
public abstract class ResultUnwrapper implements Factory<AnalyticsTracker> {
    public static AnalyticsTracker unwrapResult(AppModule module) {
        return Checks.checkNotNull(module.getResult());
    }
}
