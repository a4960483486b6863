/*
 * Wraps a coroutine continuation so it can be resumed without a dispatcher while thread-context
 * elements stay correct. The constructor may save a pair of context and thread-context value in
 * savedState for the current thread. resumeUndispatched first restores and clears that pair, then
 * sets up the delegate's thread context, resumes it and restores the context afterwards.
 * isThreadLocalValuePresent lets another frame decide whether that final restore is its job.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UndispatchedContinuation extends ScopeCoroutine {


    private volatile boolean threadLocalIsSet;

    {
        // The initializer block runs before the constructor body, so savedState already exists
        // when the constructor calls saveThreadLocal.
        savedState = new ThreadLocal<>();
    }


    public final ThreadLocal savedState;

    public UndispatchedContinuation(CoroutineContext context, CoroutineCallback continuation) {
        // The marker element is added only when missing, so the context holds it once.
        super(context.get(UndispatchedMarker.INSTANCE) == null ? context.plus(UndispatchedMarker.INSTANCE) : context, continuation);
        // Unless the continuation context's c.a_4 element is an CoroutineDispatcher, the thread context
        // is updated, immediately restored, and then saved for this thread.
        if (!(continuation.getContext().get(kotlin.coroutines.c.a_4) instanceof CoroutineDispatcher)) {
            Object threadContext =
                    ThreadContextSupport.updateThreadContext2(context, null);
            ThreadContextSupport.restoreThreadContext2(context, threadContext);
            saveThreadLocal(context, threadContext);
        }
    }


    @Override
    public void resumeUndispatched(Object next) {
        if (threadLocalIsSet) {
            Pair pair = (Pair) savedState.get();
            if (pair != null) {
                ThreadContextSupport.restoreThreadContext2(
                        (CoroutineContext) pair.a(), pair.b());
            }
            savedState.remove();
        }

        final Object result = ResultRecovery.recoverResult(next, this.continuation);

        CoroutineCallback delegate = this.continuation;
        CoroutineContext context = delegate.getContext();
        Object state = ThreadContextSupport.updateThreadContext2(context, null);
        // An undispatched frame is searched for only when updateThreadContext2 changed something,
        // because noThreadElements means there is nothing to restore.
        UndispatchedContinuation countOrElement = state == ThreadContextSupport.noThreadElements ? null : CoroutineContextsKt.findUndispatchedFrame(delegate, context, state);
        try {
            this.continuation.resumeWith(result);
            Unit unit = Unit.a;
        } finally {
            // Restore the thread context unless an undispatched frame still owns it.
            if (countOrElement == null || countOrElement.isThreadLocalValuePresent()) {
                ThreadContextSupport.restoreThreadContext2(context, state);
            }
        }
    }

    public final boolean isThreadLocalValuePresent() {

        // Always clears this thread's saved pair, and returns false only when saveThreadLocal has
        // run and no pair remains; an instance that never saved one returns true.
        boolean present = threadLocalIsSet && savedState.get() == null;
        savedState.remove();
        return !present;

    }

    public final void saveThreadLocal(CoroutineContext context, Object value) {
        threadLocalIsSet = true;
        savedState.set(PairFactory.of(context, value));
    }
}
