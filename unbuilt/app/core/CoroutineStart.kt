/*
 * Creates or starts a coroutine from a suspend lambda with a receiver; the Suppress lets this file
 * use the library-internal SafeContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

/**
 * The coroutine does not run until the returned continuation is resumed; SafeContinuation starts
 * in the suspended state.
 */
fun <R, T> (suspend R.() -> T).createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
    SafeContinuation(createCoroutineUnintercepted(receiver, completion).intercepted(), COROUTINE_SUSPENDED)

fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>,
) {
    // Runs the body at once on the interceptor's dispatcher by resuming with Unit.
    createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
}
