package app.core;

/**
 * A wake-up flag threads wait on. A wake before the wait is not lost; with autoReset a wait
 * consumes it.
 */
public class Signal {
    public final boolean autoReset;
    public boolean signaled;

    public Signal(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public synchronized void wake() {
        signaled = true;
        notifyAll();
    }

    public synchronized void await() throws InterruptedException {
        while (!signaled) {
            wait();
        }
        if (autoReset) {
            signaled = false;
        }
    }

    /** Waits at most millis; returns whether the signal came. */
    public synchronized boolean await(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        long left = millis;
        while (!signaled && left > 0) {
            wait(left);
            left = deadline - System.currentTimeMillis();
        }
        boolean came = signaled;
        if (autoReset) {
            signaled = false;
        }
        return came;
    }
}
