/*
 * Runnable that captures a scheduler and a timestamp when built and, when run, passes both to
 * CallbackScheduler.runCallback.
 */
package app.core;

public final class ScheduledCallback implements Runnable {
    public final long timestamp;
    public final CallbackScheduler owner;

    public ScheduledCallback(CallbackScheduler owner, long timestamp) {
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CallbackScheduler.runCallback(owner, timestamp);
    }
}
