/*
 * Each createWorker call hands the stored ThreadFactory to a new worker. The no-argument
 * constructor shares one static RxThreadFactory, built once with a priority read from a system
 * property.
 */
package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Scheduler that creates new threads for tasks.
 */
public final class NewThreadScheduler extends WorkerScheduler {

    public static final RxThreadFactory THREAD_FACTORY;
    public final ThreadFactory threadFactory;

    @Override
    public WorkerScheduler.TaskWorker createWorker() {
        return new io.reactivex.internal.schedulers.a(this.threadFactory);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    static {
        // Thread priority from the system property, clamped to 1..10
        int max = Math.max(1, Math.min(10,
                Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        // Example: rx2.newthread-priority=15 clamps to 10 and 0 to 1, while an unset or
        // non-numeric value gives 5; thread names use the RxNewThreadScheduler prefix.
        THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", max);
    }

    /**
     * THREAD_FACTORY is already set here, because the static block runs before any constructor.
     */
    public NewThreadScheduler() {
        this(THREAD_FACTORY);
    }
}
