/*
 * Wraps a coroutine dispatcher so that all dispatching passes straight through to it, while delay
 * and timeout scheduling go to a Delay chosen once in the constructor. toString returns the
 * supplied description.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DelayingDispatcher extends CoroutineDispatcher implements Delay {

    public final String description;
    /**
     * Both scheduleResumeAfterDelay and invokeOnTimeout use this object, so timing and dispatching
     * can come from different sources.
     */
    public final Delay delay;
    public final CoroutineDispatcher dispatcher;

    /**
     * Dispatching always goes to the wrapped dispatcher. Delays use it too when it implements
     * Delay, otherwise DefaultDelay.get(), so this.delay is never left null.
     */
    public DelayingDispatcher(CoroutineDispatcher dispatcher, String description) {
        Delay delay = null;
        if (dispatcher instanceof Delay) {
            delay = (Delay) dispatcher;
        }

        Delay result = delay;
        if (delay == null) {
            result = DefaultDelay.get();
        }

        this.delay = result;
        this.dispatcher = dispatcher;
        this.description = description;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        dispatcher.dispatchYield(context, runnable);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void scheduleResumeAfterDelay(long delay, CancellableContinuation continuation) {
        // The long parameter is also named delay and shadows this field, so this. is needed to
        // reach the Delay object.
        this.delay.scheduleResumeAfterDelay(delay, continuation);
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public JobNode invokeOnTimeout(long timeout, Runnable runnable, CoroutineContext context) {
        // Returns the handle from the chosen Delay unchanged; this class keeps no record of
        // pending timeouts.
        return delay.invokeOnTimeout(timeout, runnable, context);
    }
}
