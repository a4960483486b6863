/*
 * Immutable settings for building a channel from a flow: the source Flow2, buffer capacity,
 * overflow policy and coroutine context, all fixed by the constructor.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelConfig {
    public final BufferOverflow overflowPolicy;
    public final CoroutineContext context;
    public final int capacity;
    public final Flow2 source;

    public ChannelConfig(Flow2 source, int capacity, BufferOverflow bufferOverflow, CoroutineContext context) {
        this.source = source;
        this.capacity = capacity;
        this.overflowPolicy = bufferOverflow;
        this.context = context;
    }
}
