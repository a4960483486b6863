/*
 * A channel flow operator that emits upstream values unchanged while taking part in context,
 * capacity and overflow fusion.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

@OptIn(InternalCoroutinesApi::class)
class ChannelFlowTransformer<T>(
	upstream: Flow<T>,
	context: CoroutineContext = EmptyCoroutineContext,
	// -3: no buffer size of its own is requested
	capacity: Int = -3,
	onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(upstream, context, capacity, onBufferOverflow) {

	/**
	 * Fusion calls this with the merged settings, and the copy wraps the same upstream.
	 */
	override fun create(
		context: CoroutineContext,
		capacity: Int,
		onBufferOverflow: BufferOverflow
	): ChannelFlow<T> = ChannelFlowTransformer(flow, context, capacity, onBufferOverflow)

	/**
	 * This operator has no channel stage of its own, so dropping channel operators gives back the
	 * plain upstream.
	 */
	override fun dropChannelOperators(): Flow<T> = flow

	/**
	 * Collects straight into the collector with no transform.
	 */
	override suspend fun flowCollect(collector: FlowCollector<T>) {
		flow.collect(collector)
	}
}
