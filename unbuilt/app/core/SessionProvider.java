package app.core;

import dagger.internal.Preconditions;

public abstract class SessionProvider implements ModuleProvision {

    public static IoDispatcher get() {
        // The cast throws ClassCastException if the holder supplies anything other than an
        // IoDispatcher.
        return (IoDispatcher) Preconditions.checkNotNull(IoDispatcherHolder.INSTANCE.get());
    }
}
