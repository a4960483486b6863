/*
 * Provides helpers that adapt flow collectors to a coroutine context and run a suspend block in a
 * new context without dispatching. Collectors are wrapped only when they are not already a
 * forwarding or no-op kind.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector

@PublishedApi
internal fun FlowCollector2.toSafeCollector(context: CoroutineContext): FlowCollector2 =
    createSafeCollector(this, context)

// Runs the block in the given context without dispatching, with the thread context updated for its duration.
suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextElements(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = updateThreadContext(newContext, countOrElement)
    // If the block suspends, this call returns at once with the suspension marker, so the finally
    // restores this thread's context right away.
    try {
        block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, newContext))
    } finally {
        // This runs on both normal return and exception, so the old thread context is never left
        // in place after the call.
        restoreThreadContext(newContext, oldValue)
    }
}

/**
 * ForwardingCollector and NoOpCollector come back unchanged, and every other collector is wrapped
 * with the context in UndispatchedContextCollector.
 */
fun createSafeCollector(collector: FlowCollector2, context: CoroutineContext): FlowCollector2 =
    when (collector) {
        is ForwardingCollector -> collector
        is NoOpCollector -> collector
        else -> UndispatchedContextCollector(collector, context)
    }
