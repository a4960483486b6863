/*
 * Holds a value bound to the thread that created the holder; get returns it only on that thread
 * and throws IllegalStateException anywhere else.
 */
package app.core;

public class ThreadConfined {
    public final Object value;
    public final Thread owner;

    public ThreadConfined(Object value) {
        this.value = value;
        // owner is final, so ownership never moves to another thread.
        this.owner = Thread.currentThread();
    }

    public Object get() {
        if (!isOwnedByCurrentThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnedByCurrentThread() {
        return owner == Thread.currentThread();
    }
}
