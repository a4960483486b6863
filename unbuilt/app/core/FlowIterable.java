/*
 * Adapts a Flow for iteration: each iterator call returns a new MapEntryIterator over the same
 * stored flow.
 */
package app.core;

import java.util.Iterator;

public final class FlowIterable extends FlowIterableBase {

    public final Flow flow;

    public FlowIterable(Flow flow) {
        super(flow, null);
        this.flow = flow;
    }

    @Override
    public final Iterator iterator() {
        return new MapEntryIterator(this.flow, null);
    }
}
