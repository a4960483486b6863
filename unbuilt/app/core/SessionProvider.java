package app.core;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SessionProvider implements ModuleProvision {

    public static CoroutineDispatcher get() {
        // The cast throws ClassCastException if the holder supplies anything other than an
        // CoroutineDispatcher.
        return (CoroutineDispatcher) Preconditions.checkNotNull(IoDispatcherHolder.INSTANCE.get());
    }
}
