/*
 * Declares a disposable resource that can report whether dispose has already run.
 */
package app.core;

public interface ResourceHandle {
    boolean isDisposed();
    void dispose();
}
