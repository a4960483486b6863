/*
 * Minimal queue contract: offer, poll, isEmpty and clear over untyped items.
 */
package app.core;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object item);

    Object poll();
}
