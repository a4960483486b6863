/*
 * Analytics event named splash_retry with no extra pairs; INSTANCE holds a shared copy.
 */
package app.core;

public final class SplashRetryEvent extends AnalyticsEvent {

    public static final SplashRetryEvent INSTANCE = new SplashRetryEvent();

    public SplashRetryEvent() {
        super("splash_retry");
    }
}
