/*
 * Runnable that, when run, saves its captured timestamp to the owner's storage and then clears the
 * owner's pendingSession field.
 */
package app.core;

public final class ClearSessionTask implements Runnable {
    public final long timestamp;
    public final SessionTracker owner;

    public ClearSessionTask(SessionTracker sessionTracker, long j) {
        this.timestamp = j;
        this.owner = sessionTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.getStorage().saveTimestamp(this.timestamp);
        this.owner.pendingSession = null;
    }
}
