/*
 * Adds buffering, conflation and context-switching operators to Flow2. Each operator checks its
 * arguments first. A ChannelFlow2 is fused in place, while any other flow is wrapped in a
 * FlowOperator.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED

fun <T> Flow2<T>.buffer(
    capacity: Int = BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow2<T> {
    // A negative capacity is accepted only when it is one of the BUFFERED or CONFLATED sentinels.
    require(capacity >= 0 || capacity == BUFFERED || capacity == CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    require(capacity != CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // desugar CONFLATED to capacity=0 with DROP_OLDEST
    val onBufferOverflow = if (capacity == CONFLATED) BufferOverflow.DROP_OLDEST else onBufferOverflow
    // After these lines, conflate() arrives here as capacity 0 with DROP_OLDEST. The CONFLATED
    // sentinel never reaches fuse or FlowOperator.
    val capacity = if (capacity == CONFLATED) 0 else capacity
    // create a flow
    return when (this) {
        is ChannelFlow2<T> -> fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
        else -> FlowOperator(this, capacity = capacity, onBufferOverflow = onBufferOverflow)
    }
}
fun <T> Flow2<T>.conflate(): Flow2<T> {
    return buffer(CONFLATED)
}
fun <T> Flow2<T>.flowOn(context: CoroutineContext): Flow2<T> {
    checkFlowContext(context)
    return when {
        // An empty context changes nothing, so the same flow instance is returned.
        context == EmptyCoroutineContext -> this
        this is ChannelFlow2<T> -> fuse(context = context)
        else -> FlowOperator(this, context)
    }
}
internal fun checkFlowContext(context: CoroutineContext) {
    // A context that carries a Job is rejected with IllegalArgumentException.
    require(context[Job] == null) {
        "Flow context cannot contain job in it. Had $context"
    }
}
