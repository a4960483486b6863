/*
 * Keeps a cached Task that reads a config object from a ConfigStore, and offers blocking and
 * asynchronous access to it; getInstance keeps one loader per store file name. getFetchTask starts
 * a read on the executor when nothing usable is cached. getConfigWithTimeout blocks on that task
 * through await with a timeout. updateInternal writes a new config and can replace the cached task
 * with it. After construction, lastTask is read and written only under the instance lock, while
 * waiting and file deletion happen outside the lock.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConfigLoader {

    /**
     * Maps a store file name to its loader and is guarded by the class lock in getInstance.
     */
    public static final Map instanceCache = new HashMap<>();
    /**
     * Runs each callback on whichever thread triggers it, with no hand-off to another thread.
     */
    public static final Executor directExecutor = Runnable::run;
    public final Executor executor;
    public final ConfigStore store;
    public Task lastTask;

    public ConfigLoader(Executor executor, ConfigStore store) {
        this.executor = executor;
        this.store = store;
        this.lastTask = null;
    }

    public static class TaskAwaiter implements SuccessCallback, ErrorCallback, CancelCallback {
        /**
         * Any one of the three callbacks counts the single-count latch down, so waiting ends at
         * the first signal.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onCanceled() {
            latch.countDown();
        }

        @Override
        public void onError(Exception e) {
            latch.countDown();
        }

        @Override
        public void onSuccess(Object result) {
            latch.countDown();
        }

        public boolean awaitSignal(long timeout, TimeUnit unit) throws InterruptedException {
            return latch.await(timeout, unit);
        }
    }

    public static Object await(Task task, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        TaskAwaiter awaiter = new TaskAwaiter();
        task.e(directExecutor, awaiter);
        task.c(directExecutor, awaiter);
        task.a(directExecutor, awaiter);

        // A false return means the timeout passed before any callback fired.
        if (!awaiter.awaitSignal(timeout, unit)) {
            throw new TimeoutException("Task await timed out.");
        }

        // Once the latch has opened, success returns the result; otherwise the task's exception is
        // wrapped in ExecutionException.
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    public synchronized static ConfigLoader getInstance(Executor executor, ConfigStore store) {
        String fileName = store.getFileName();
        // A later call with the same file name returns the first loader and ignores the executor
        // and store passed this time.
        if (!instanceCache.containsKey(fileName)) {
            instanceCache.put(fileName, new ConfigLoader(executor, store));
        }
        return (ConfigLoader) instanceCache.get(fileName);
    }

    public void reset() {
        synchronized (this) {
            // The cached task is replaced under the lock, and the file is deleted afterwards
            // without holding it.
            this.lastTask = TaskUtils.forResult(null);
        }
        this.store.deleteFile();
    }

    public synchronized Task getFetchTask() {
        // A new read starts only when no task is cached, or when k() holds and the cached task did
        // not succeed; otherwise callers share the cached task.
        if (this.lastTask == null || (this.lastTask.k() && !this.lastTask.isSuccessful())) {
            this.lastTask = TaskUtils.call(this.executor, this.store::readConfig);
        }
        return this.lastTask;
    }

    public com.google.firebase.remoteconfig.internal.b getConfig() {
        // Uses a five-second timeout.
        return getConfigWithTimeout(5L);
    }

    public com.google.firebase.remoteconfig.internal.b getConfigWithTimeout(long timeoutSeconds) {
        synchronized (this) {
            // Fast path: a successful cached task is returned without waiting. Otherwise the wait
            // below runs outside the lock, so synchronized methods such as setResult stay callable
            // meanwhile.
            if (this.lastTask != null && this.lastTask.isSuccessful()) {
                return (com.google.firebase.remoteconfig.internal.b) this.lastTask.getResult();
            }
        }
        try {
            return (com.google.firebase.remoteconfig.internal.b) await(getFetchTask(), timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Interruption, a failed read and a timeout all give null.
            return null;
        }
    }

    public Task updateAsync(final com.google.firebase.remoteconfig.internal.b config) {
        return updateInternal(config, true);
    }

    public Task updateInternal(com.google.firebase.remoteconfig.internal.b config, boolean setResult) {
        // Writes on the executor. When setResult is true, the follow-up step caches config as
        // lastTask, so later getConfig calls return it without reading the store.
        return TaskUtils.call(this.executor, () -> this.store.writeConfig(config))
                .l(this.executor, result -> {
                    if (setResult) {
                        setResult(config);
                    }
                    return TaskUtils.forResult(config);
                });
    }

    public final synchronized void setResult(com.google.firebase.remoteconfig.internal.b config) {
        this.lastTask = TaskUtils.forResult(config);
    }
}
