package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that posts each runnable to a handler on the main looper, so it runs later on the main
 * thread rather than on the caller's.
 */
public final class MainThreadExecutor implements Executor {

    public final Handler mainHandler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
