/*
 * The shared INSTANCE's emit returns Unit straight away, without touching the value or the
 * callback.
 */
package app.core;

import kotlin.Unit;

/** Collector that ignores every emitted value. */
public final class NoOpCollector implements FlowCollector2 {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit(Object obj, CoroutineCallback coroutineCallback) {
        return Unit.INSTANCE;
    }
}
