/*
 * A coroutine job that callers complete by hand with either a value or a failure. It is built on
 * JobSupport, and the parent is handed to an inherited call at construction.
 */
package app.core;

import kotlinx.coroutines.JobSupport;

public final class CompletableJobImpl extends JobSupport implements CompletableJob {
    public CompletableJobImpl(kotlinx.coroutines.g parent) {
        super(true);
        l0(parent);
    }

    @Override
    public boolean c0() {
        return true;
    }

    @Override
    public boolean completeExceptionally(Throwable th) {
        // A failure goes through the same inherited call as complete, wrapped first in a
        // CompletedFailure that carries the throwable.
        return r0(new CompletedFailure(th, false, 2, null));
    }

    @Override
    public Object getCompleted() {
        return Y();
    }

    @Override
    public Object await(CoroutineCallback coroutineCallback) {
        Object result = J(coroutineCallback);
        CoroutineIntrinsics.getSuspendedMarker();
        return result;
    }

    @Override
    public boolean complete(Object obj) {
        return r0(obj);
    }
}
