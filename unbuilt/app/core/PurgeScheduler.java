/*
 * Keeps a registry of scheduled thread pools and, when purging is enabled, one background pool
 * that periodically calls purge on each registered pool and drops pools that have shut down.
 * Settings come from system properties, read once when the class loads: the static block loads
 * PurgeConfig and then starts the purge service. newPurgeExecutor creates single-thread pools and
 * registers them. startPurge uses compare-and-set on purgeService, so it ends up holding one purge
 * pool even when calls race.
 */
package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PurgeScheduler {

    public static final class PurgeConfig {
        public boolean purgeEnabled;
        public int purgePeriodSeconds;

        public void load(Properties properties) {
            // A missing key counts as enabled, and any value other than "true" (ignoring case)
            // disables purging.
            if (properties.containsKey("rx2.purge-enabled")) {
                purgeEnabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            } else {
                purgeEnabled = true;
            }
            // The period is parsed only when purging is enabled. An unparseable value falls back
            // to 1: "30" gives 30, and "abc" gives 1.
            if (purgeEnabled && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    purgePeriodSeconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                    return;
                } catch (NumberFormatException e) {
                    purgePeriodSeconds = 1;
                    return;
                }
            }
            purgePeriodSeconds = 1;
        }
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Works on a copy of the keys, so removing shut-down pools does not disturb the loop.
            ArrayList<ScheduledThreadPoolExecutor> arrayList = new ArrayList(PurgeScheduler.executors.keySet());
            for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : arrayList) {
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    PurgeScheduler.executors.remove(scheduledThreadPoolExecutor);
                } else {
                    scheduledThreadPoolExecutor.purge();
                }
            }
        }
    }

    public static final AtomicReference purgeService = new AtomicReference();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;
    /**
     * Used as a set: each pool is stored as both the key and the value.
     */
    public static final Map executors = new ConcurrentHashMap();

    static {
        PurgeConfig purgeConfig = new PurgeConfig();
        purgeConfig.load(System.getProperties());
        purgeEnabled = purgeConfig.purgeEnabled;
        purgePeriodSeconds = purgeConfig.purgePeriodSeconds;
        // Runs after both final fields are set, because startPurge reads purgePeriodSeconds.
        startPurgeIfEnabled();
    }

    public static ScheduledExecutorService newPurgeExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        registerExecutor(purgeEnabled, newScheduledThreadPool);
        return newScheduledThreadPool;
    }

    public static void startPurgeIfEnabled() {
        startPurge(purgeEnabled);
    }

    public static void registerExecutor(boolean z, ScheduledExecutorService scheduledExecutorService) {
        // Only ScheduledThreadPoolExecutor instances are kept, since purge is called on that
        // class, and only while purging is enabled.
        if (z && (scheduledExecutorService instanceof ScheduledThreadPoolExecutor)) {
            executors.put((ScheduledThreadPoolExecutor) scheduledExecutorService, scheduledExecutorService);
        }
    }

    public static void startPurge(boolean z) {
        if (z) {
            while (true) {
                AtomicReference atomicReference = purgeService;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) atomicReference.get();
                if (scheduledExecutorService != null) {
                    return;
                }
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                // Only the thread whose compare-and-set replaces null schedules the task. A losing
                // thread shuts its own pool down and loops, then returns once it sees the winner's
                // pool.
                if (atomicReference.compareAndSet(scheduledExecutorService, newScheduledThreadPool)) {
                    PurgeTask purgeTask = new PurgeTask();
                    int i = purgePeriodSeconds;
                    // The period serves as both the initial delay and the repeat interval; with 1,
                    // the first purge runs after one second and then every second. A period of
                    // zero or less is passed on as is, and scheduleAtFixedRate rejects it with
                    // IllegalArgumentException.
                    newScheduledThreadPool.scheduleAtFixedRate(purgeTask, i, i, TimeUnit.SECONDS);
                    return;
                }
                newScheduledThreadPool.shutdownNow();
            }
        }
    }
}
