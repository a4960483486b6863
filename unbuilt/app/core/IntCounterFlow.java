package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

/**
 * Shared flow that replays its latest int value, which can be read and adjusted by a delta.
 */
public final class IntCounterFlow extends SharedFlowImpl implements SubscriptionCountFlow {
    /**
     * Replay of one value with DROP_OLDEST means new subscribers always receive just the latest
     * count.
     */
    public IntCounterFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        a(initialValue);
    }

    @Override
    public Integer getValue() {
        Integer value;
        synchronized (this) {
            value = ((Number) K()).intValue();
        }

        return value;
    }

    /**
     * Read and emit happen under one lock so concurrent deltas are not lost; with value 3 and
     * delta 2 the flow emits 5.
     */
    public final boolean addToValue(int delta) {
        boolean emitted;
        synchronized (this) {
            emitted = this.a(((Number) K()).intValue() + delta);
        }

        return emitted;
    }
}
