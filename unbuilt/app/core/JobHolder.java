/*
 * Exposes a coroutine job and whether it is still active.
 */
package app.core;

public interface JobHolder {
    CoroutineJob getJob();

    boolean isActive();
}
