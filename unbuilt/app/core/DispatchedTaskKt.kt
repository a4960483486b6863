/*
 * Decides how a DispatchedTask's result reaches its continuation: through the continuation's
 * dispatcher, through the current thread's unconfined event loop, or by resuming at once on the
 * caller's thread. The mode-aware resume installs the continuation's thread context for the length
 * of the resume call and then restores it.
 */
package app.core

import kotlinx.coroutines.DispatchedTask

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    val undispatched = mode == 4 // undispatched mode
    // The dispatcher path needs a DispatchedContinuation and both modes on the same side of
    // isDispatchMode. For example, mode 1 with resumeMode 2 dispatches, and mode 4 always resumes
    // directly.
    if (!undispatched && delegate is DispatchedContinuation<*> && isDispatchMode(mode) == isDispatchMode(this.resumeMode)) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context))
            dispatcher.dispatch(context, this)
        else
            runUnconfined() // no dispatch needed: run in the current thread's event loop
    } else {
        resumeTask(delegate, undispatched) // resume directly in the current thread
    }
}

// cancellable and cancellable-reusable modes
internal fun isDispatchMode(mode: Int) = mode == 1 || mode == 2

/**
 * Of the two dispatch modes, only mode 2 counts as reusable.
 */
internal fun isReusableMode(mode: Int) = mode == 2

internal fun <T> DispatchedTask<T>.resumeTask(continuation: CoroutineCallback, useMode: Boolean) {
    // The state is taken once and split into a failure Result when it has an exception and a
    // success Result otherwise.
    val state = takeState()
    val cause = getExceptionalResult(state)
    val result = if (cause != null) Result.failure(cause) else Result.success(getSuccessfulResult(state))
    if (!useMode) {
        continuation.resumeWith(result)
        return
    }
    continuation as DispatchedContinuation<T>
    val ucont = continuation.continuation

    val context = ucont.context
    val oldValue = ThreadContextSupport.updateThreadContext2(context, continuation.value)
    // An undispatched frame is tracked only when updating the context actually installed thread
    // elements.
    val undispatched = if (oldValue !== ThreadContextSupport.noThreadElements) undispatchedFrame(ucont, context, oldValue) else null
    try {
        continuation.continuation.resumeWith(result)
    } finally {
        // The old context is restored unless a tracked frame reports that its thread-local value
        // is gone.
        if (undispatched == null || undispatched.isThreadLocalValuePresent) {
            ThreadContextSupport.restoreThreadContext2(context, oldValue)
        }
    }
}

internal fun DispatchedTask<*>.runUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // an unconfined loop already runs on this thread: queue the task there
        eventLoop.dispatchUnconfined(this)
        return
    }
    // The use count is raised before resuming and lowered in finally, so it stays balanced even
    // when the resume throws.
    eventLoop.incrementUseCount(true)
    try {
        resumeTask(delegate, useMode = true)
        // After the first resume, the loop drains any unconfined tasks queued during it until none
        // remain.
        while (eventLoop.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        // Any throwable from the resume or the drain goes to handleFatalException rather than out
        // to the caller.
        handleFatalException(e)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}
