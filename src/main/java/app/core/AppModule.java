package app.core;

/**
 * Provides the app's analytics (a tracker that logs the events).
 */
public final class AppModule {
    public AnalyticsTracker getResult() {
        return new AnalyticsTracker();
    }
}
