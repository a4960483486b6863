/*
 * A cancellation handler that runs the wrapped function at most once, however many times and from
 * however many threads handle is called. The only shared state is one int flag, changed through a
 * static field updater.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.functions.Function1;

public final class OnceCancelHandler extends CancelHandlerNode
{
    // Set to 1 on the first invocation; the updater finds this field by its name.
    private volatile int _invoked$volatile = 0;
    /**
     * Built once during class initialization. AtomicIntegerFieldUpdater.newUpdater throws at that
     * point if the named field is missing or is not a volatile int, so the class then fails to
     * load.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class,"_invoked$volatile");
    public final Function1 handler;

    public OnceCancelHandler(Function1 handler) {
        this.handler = handler;
    }

    public static final AtomicIntegerFieldUpdater getInvokedUpdater() {
        return invokedUpdater;
    }

    @Override
    public boolean handlesCancellation() {
        return true;
    }

    @Override
    public void handle(Throwable cause) {
        // Only the call that moves the flag from 0 to 1 runs the handler. Later or racing calls
        // see 1, fail the compareAndSet and return without effect.
        if (getInvokedUpdater().compareAndSet(this, 0, 1))
            handler.invoke(cause);
    }
}
