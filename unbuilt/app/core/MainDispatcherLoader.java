/*
 * Resolves one DelaySupport during class initialization and caches it. DefaultDelay is used when
 * the property is off, the main dispatcher is reported missing, or it lacks DelaySupport.
 */
package app.core;

/** Chooses the delay implementation, taking the main dispatcher's only when enabled by a system property. */
public abstract class MainDispatcherLoader {
    public static final boolean delayEnabled = SystemProps.booleanProperty("kotlinx.coroutines.main.delay", false);
    /**
     * Static fields initialize in textual order, so delayEnabled is already set when this runs;
     * swapping the two lines would make loadMainDispatcher read false.
     */
    public static final DelaySupport mainDispatcher = loadMainDispatcher();

    public static final DelaySupport getMainDispatcher() {
        return mainDispatcher;
    }

    public static final DelaySupport loadMainDispatcher() {
        if (!delayEnabled) {
            return DefaultDelay.INSTANCE;
        }
        AppCoroutineScope dispatcher = DispatcherProvider.getMain();
        if (MainDispatcherChecks.isMissing(dispatcher) || !(dispatcher instanceof DelaySupport)) {
            return DefaultDelay.INSTANCE;
        }
        return (DelaySupport) dispatcher;
    }
}
