/*
 * Narrows Flow2's collect to a collector plus continuation that returns an Object.
 */
package app.core;

public interface CollectableFlow extends Flow2 {
    @Override
    Object collect(FlowCollector2 collector, CoroutineCallback continuation);
}
