package app.core;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Dagger's {@link SingleCheck}: a provider that keeps the first value it is given, without locking.
 */
public final class SingleInstance {
    private SingleInstance() {}

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        return SingleCheck.provider(delegate);
    }
}
