/*
 * Loads every Plugin implementation with Plugin's class loader once, when the class loads. The
 * ServiceLoader iterator is turned into a sequence and passed through SequencesKt___SequencesKt.T,
 * and the result is cast to the Collection that getServices returns. reportUncaught gives a
 * throwable to the current thread's uncaught-exception handler, which is the thread's group when
 * no handler is set.
 */
package app.core;

import java.util.Collection;
import java.util.ServiceLoader;

import kotlin.sequences.SequencesKt___SequencesKt;

public abstract class ServiceRegistry {
    public static final Collection services = (Collection) SequencesKt___SequencesKt.T(IteratorSequences.asSequence(ServiceLoader.load(Plugin.class,
            Plugin.class.getClassLoader()).iterator()));

    public static final Collection getServices() {
        return services;
    }

    public static final void reportUncaught(Throwable e) {
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }
}
