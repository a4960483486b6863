/*
 * get() delegates to resolveString, which fetches a fresh value from StringModule on each call and
 * passes it through NullChecks.requireNonNull. getInstance returns the single instance held by the
 * nested holder class.
 */
package app.core;

/**
 * Supplies the string provided by StringModule.
 */
public final class StringProvider implements InstanceFactory {
    public static StringProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static String resolveString() {
        return (String) NullChecks.requireNonNull(StringModule.provideString());
    }

    @Override
    public String get() {
        return resolveString();
    }

    public abstract static class InstanceHolder {
        public static final StringProvider instance = new StringProvider();

        public static StringProvider getInstance() {
            return instance;
        }
    }
}
