/*
 * Lets a thread block until a coroutine finishes. joinBlocking loops: it runs the optional event
 * loop's next event, then parks, until the coroutine is completed. afterCompletion unparks the
 * waiting thread when completion happens on another thread. After the loop, the final state is
 * unwrapped, and an exceptional completion is rethrown as its cause.
 */
package app.core

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val thread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        DebugHooks.onBlockingEvent()
        try {
            // The use count is raised for the whole loop and lowered in finally, even when an
            // interrupt throws.
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    @Suppress("DEPRECATION")
                    if (Thread.interrupted()) throw InterruptedException().also { cancelCoroutine(it) }
                    // The event loop's answer is used as the park timeout; with no loop, the
                    // thread parks until it is unparked or interrupted.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    // check for completion before parking
                    if (isCompleted) break
                    DebugHooks.onBlockingEvent()
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            DebugHooks.onBlockingEvent()
        }
        val state = g0().unwrapState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        return state as T
    }

    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != thread) {
            DebugHooks.onBlockingEvent()
            LockSupport.unpark(thread)
        }
    }
}
