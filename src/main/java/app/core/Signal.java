package app.core;

/**
 * A wake-up flag threads wait on. A wake before the wait is not lost, and each wait consumes it.
 * A signal made signaled lets its first wait pass at once.
 */
public class Signal {
    public boolean signaled;

    public Signal(boolean signaled) {
        this.signaled = signaled;
    }

    public synchronized void wake() {
        signaled = true;
        notifyAll();
    }

    public synchronized void await() throws InterruptedException {
        while (!signaled) {
            wait();
        }
        signaled = false;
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
        signaled = false;
        return came;
    }
}
