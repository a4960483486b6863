package app.core;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * A provider whose delegate is set after it is handed out, so that bindings that depend on each
 * other can be wired (Dagger's DelegateFactory).
 */
public final class DelegatingProvider<T> implements Provider<T> {
    private Provider<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

    public static <T> void setDelegate(Provider<T> delegatingProvider, Provider<T> delegate) {
        DelegatingProvider<T> target = (DelegatingProvider<T>) delegatingProvider;
        if (target.delegate != null) {
            throw new IllegalStateException();
        }
        target.delegate = Preconditions.checkNotNull(delegate);
    }
}
