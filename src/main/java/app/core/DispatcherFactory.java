package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the dispatcher for blocking I/O.
 */
public abstract class DispatcherFactory implements ExtendedMarker {
    public static CoroutineDispatcher create() {
        return Dispatchers.getIO();
    }
}
