/*
 * Event loop that wakes its waiting thread with LockSupport.unpark and sends delayed tasks to the
 * shared FallbackExecutor.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public abstract class ThreadParker extends EventLoop {

    public abstract Thread getWaitingThread();

    public final void wakeThread() {
        Thread waitingThread = getWaitingThread();
        // A thread never unparks itself. The debug hook runs just before each real unpark.
        if (Thread.currentThread() != waitingThread) {
            DebugHooks.beforeUnpark();
            LockSupport.unpark(waitingThread);
        }
    }

    public void scheduleDelayed(long delayMs, EventLoopBase.ScheduledTask task) {
        FallbackExecutor.INSTANCE.schedule(delayMs, task);
    }

}
