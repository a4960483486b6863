/*
 * Listener contract with separate completion, result-with-handle and error notifications, each
 * invoked by the caller.
 */
package app.core;

public interface Callback {
    void onCompleted();

    void onResult(ResourceHandle resourceHandle);

    void onError(Throwable th);
}
