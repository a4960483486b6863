/*
 * Provides the Rx scheduler that runs work on the Android main looper. The holder builds its
 * scheduler when the holder class is first used, and that scheduler is handed to the plugin's init
 * hook as a callable. Each getMainScheduler call also passes the stored scheduler through the
 * plugin's per-call hook.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class MainThreadSchedulers {

    public abstract static class MainHolder {

        public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);

    }

    public static final Scheduler mainScheduler
            = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainHolder.scheduler;
        }
    });

    public static Scheduler getMainScheduler() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }
}
