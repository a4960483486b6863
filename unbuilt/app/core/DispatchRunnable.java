/*
 * Captures an owner, a key and a time so that run can later pass them unchanged to the static
 * EventDispatcher.dispatch.
 */
package app.core;

public final class DispatchRunnable implements Runnable {
    public final String key;
    public final long time;
    public final EventDispatcher owner;

    @Override
    public final void run() {
        EventDispatcher.dispatch(this.owner, this.key, this.time);
    }

    public DispatchRunnable(EventDispatcher owner, String key, long time) {
        this.key = key;
        this.time = time;
        this.owner = owner;
    }
}
