/*
 * Declares a shared mutable value with subscriber counting, a compareAndSet operation, and plain
 * get and set.
 */
package app.core;

public interface ValueHolder extends SubscriptionCountFlow, MutableSharedValue {
    @Override Object getValue();
    void setValue(Object value);
    boolean compareAndSet(Object expect, Object update);
}
