/*
 * Starts suspend functions directly on the calling thread, bypassing any dispatcher, and handles
 * the case where they finish without suspending. startCoroutineCatching wraps the start in the
 * completion's thread context and resumes the completion itself when the function returns at once
 * or throws. The two await functions use the owner as the continuation. They turn a throw into
 * CompletedFailure and push an immediate result through owner.makeCompletingOnce; the timeout
 * variant also lets the owner's own timeout through.
 */
package app.core

import kotlin.Result
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.TimeoutCancellationException

object CoroutineRunners {
    fun startCoroutineCatching(
        function: suspend (Any?) -> Any?,
        value: Any?,
        completion: CoroutineCallback
    ) {
        val actualCompletion = CoroutineSupportKt.asCompletion(completion)
        val result: Any? = try {
            val context = actualCompletion.context
            // The old thread state is restored in finally, so it is reverted whether the start
            // returns, suspends or throws.
            val oldThreadState = ThreadContextSupport.updateThreadContext2(context, null)
            try {
                CoroutineSupportKt.probeFrame(actualCompletion)
                function.startCoroutineUninterceptedOrReturn(value, actualCompletion)
            } finally {
                ThreadContextSupport.restoreThreadContext2(context, oldThreadState)
            }
        } catch (th: Throwable) {
            // A throw from the start or the context calls fails the completion. The return stops
            // it from also being resumed with success.
            actualCompletion.resumeWith(Result.failure(th))
            return
        }
        // If the function suspended, the coroutine resumes the completion itself later; resuming
        // here as well would complete it twice.
        if (result !== CoroutineSuspension.COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(result))
        }
    }

    fun awaitBlockResult(
        owner: CoroutineOwner,
        value: Any?,
        function: suspend (Any?) -> Any?
    ): Any? {
        // Unlike startCoroutineCatching, this does not switch thread context before starting.
        val result: Any? = try {
            function.startCoroutineUninterceptedOrReturn(value, owner)
        } catch (exception: Throwable) {
            CompletedFailure(exception, false)
        }
        if (result === CoroutineSuspension.COROUTINE_SUSPENDED) {
            return CoroutineSuspension.COROUTINE_SUSPENDED
        }
        val state = owner.makeCompletingOnce(result)
        // RETRY is reported as a suspension; a completed failure is rethrown; any other state is
        // unwrapped into the plain value.
        return if (state === StateUnwrapper.RETRY) {
            CoroutineSuspension.COROUTINE_SUSPENDED
        } else if (state is CompletedFailure) {
            throw state.exception
        } else {
            StateUnwrapper.unwrap(state)
        }
    }

    fun awaitBlockResultWithTimeout(
        owner: CoroutineOwner,
        value: Any?,
        function: suspend (Any?) -> Any?
    ): Any? {
        val result: Any? = try {
            function.startCoroutineUninterceptedOrReturn(value, owner)
        } catch (exception: Throwable) {
            CompletedFailure(exception, false)
        }
        if (result === CoroutineSuspension.COROUTINE_SUSPENDED) {
            return CoroutineSuspension.COROUTINE_SUSPENDED
        }
        val state = owner.makeCompletingOnce(result)
        return if (state === StateUnwrapper.RETRY) {
            CoroutineSuspension.COROUTINE_SUSPENDED
        } else if (state is CompletedFailure) {
            val cause = state.exception
            // A failure is rethrown unless it is a TimeoutCancellationException raised by this
            // same owner. In that case, the block's own exception is thrown if it failed,
            // otherwise its immediate result is returned.
            if (cause !is TimeoutCancellationException || cause.coroutine !== owner) {
                throw cause
            } else if (result is CompletedFailure) {
                throw result.exception
            } else result
        } else {
            StateUnwrapper.unwrap(state)
        }
    }
}
