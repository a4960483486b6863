/*
 * Runs a block to completion from the calling thread. runBlocking first chooses an event loop from
 * the context's interceptor, then starts a BlockingCall with that loop and the current thread and
 * returns the value from joinBlocking. runBlockingDefault supplies an empty context when its mask
 * marks the argument as omitted, then forwards to CoroutineBuilders.runBlocking.
 */
package app.core;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineBridge2 {
    public static final Object runBlocking(CoroutineContext context, Function2 function2) {
        LoopDispatcher eventLoop;
        CoroutineContext newCoroutineContext;
        Object result;
        Thread currentThread = Thread.currentThread();
        ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key);
        // With no interceptor, the holder's loop (created if needed) is added to the context that
        // the block runs with.
        if (interceptor == null) {
            eventLoop = EventLoopHolder.INSTANCE.getOrCreateLoop();
            newCoroutineContext = CoroutineContextsKt.newCoroutineContext(EmptyCoroutine.INSTANCE, context.plus(eventLoop));
        } else {
            eventLoop = null;
            LoopDispatcher dispatcher = interceptor instanceof LoopDispatcher ? (LoopDispatcher) interceptor : null;
            if (dispatcher != null) {
                // A LoopDispatcher is reused only when isProcessedFromContext returns true;
                // otherwise, as with any other interceptor, the thread's current loop is used and
                // the context is left unchanged.
                if (dispatcher.isProcessedFromContext()) {
                    eventLoop = dispatcher;
                }
                if (eventLoop == null) {
                    eventLoop = EventLoopHolder.INSTANCE.getCurrentLoop();
                }
            } else {
                eventLoop = EventLoopHolder.INSTANCE.getCurrentLoop();
            }
            newCoroutineContext = CoroutineContextsKt.newCoroutineContext(EmptyCoroutine.INSTANCE, context);
        }
        BlockingCall blockingCall = new BlockingCall(newCoroutineContext, currentThread, eventLoop);
        blockingCall.start(CoroutineStart.DEFAULT, blockingCall, function2);
        result = blockingCall.joinBlocking();
        return result;
    }

    public static Object runBlockingDefault(CoroutineContext context, Function2 block, int mask, Object marker) {
        // Bit 1 of mask selects the default: mask = 1 replaces the caller's context with
        // EmptyCoroutineContext, while mask = 0 keeps it.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return CoroutineBuilders.runBlocking(context, block);
    }
}
