/*
 * Resolves a flag's value from an explicit cached value, its default or a FlagValueSource.
 * evaluate prefers a non-null argument, then the default while GlobalHolder has no instance, and
 * otherwise calls getValue. On the main thread getValue only reads the last refreshed value; on a
 * worker thread it first refreshes every flag in FlagRegistry from its source and then reads this
 * flag's source directly. GLOBAL_LOCK guards the writes of refreshedValue and its reads on the
 * main thread.
 */
package app.core;

import java.util.List;

public final class FeatureFlag {

    public final String key;

    public final Object lock = new Object();

    public static final Object GLOBAL_LOCK = new Object();
    public final Object defaultValue;


    public final FlagValueSource valueSource;

    public volatile Object cachedValue = null;

    public volatile Object refreshedValue = null;

    public FeatureFlag(String key, Object defaultValue, Object ignoredValue,
                        FlagValueSource valueSourceProvider, FlagOptions options) {
        this(key, defaultValue, ignoredValue, valueSourceProvider);
    }

    public FeatureFlag(String key, Object defaultValue, Object ignoredValue,
                        FlagValueSource valueSourceProvider) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.valueSource = valueSourceProvider;
    }

    public final Object evaluate(Object cachedValue) {
        synchronized (this.lock) {
        }
        if (cachedValue != null) {
            return cachedValue;
        } else if (GlobalHolder.instance == null) {
            // No global holder yet: fall back to the default.
            return this.defaultValue;
        } else {
            return getValue();
        }
    }

    public final String getKey() {
        return this.key;
    }

    private Object getValue() {

        synchronized (GLOBAL_LOCK) {
            // Main-thread callers never touch a source and get the default until a worker refresh
            // has stored a value.
            if (ThreadUtils2.isMainThread()) {
                return this.refreshedValue == null
                        ? defaultValue : this.refreshedValue;
            }
        }

        try {
            List<FeatureFlag> flags = FlagRegistry.allFlags();
            for (FeatureFlag cache : flags) {
                if (ThreadUtils2.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }

                Object newValue = null;
                try {
                    if (cache.valueSource != null) {
                        newValue = cache.valueSource.read();
                    }

                } catch (IllegalStateException e) {
                    // An unavailable source leaves the refreshed value null.
                }

                synchronized (GLOBAL_LOCK) {
                    // A flag without a source, or whose source threw IllegalStateException, gets
                    // null here, and a later main-thread read treats null as the default.
                    cache.refreshedValue = newValue;
                }
            }
        } catch (SecurityException e) {
            // Refreshing is skipped when access is denied.
        }

        // This caller does not use the refreshed value; its own source is read again, and a
        // SecurityException or IllegalStateException yields the default.
        if (valueSource == null) {
            return defaultValue;
        }

        try {
            return valueSource.read();
        } catch (SecurityException e1) {
            return defaultValue;
        } catch (IllegalStateException e2) {
            return defaultValue;
        }
    }

}
