package app.core;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Runs submitted work one job at a time: each job is chained after the previously submitted one.
public class SerialExecutor implements Executor {
    /**
     * Holding the lock while replacing lastTask stops two concurrent enqueues from chaining onto
     * the same previous task.
     */
    public final Object lock = new Object();
    public final ExecutorService executor;
    /**
     * Starts as an already completed task, so the first job has nothing to wait for.
     */
    public Task lastTask = TaskUtils.completed(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Task enqueue(final Runnable runnable) {
        synchronized (lock) {
            // Each enqueue replaces lastTask, so the next caller chains after this job. The
            // runnable's work runs on the wrapped executor.
            lastTask = lastTask.h(executor,
                    task -> {
                        runnable.run();
                        return TaskUtils.completed(null);
                    });
            return lastTask;
        }
    }

    public Task enqueueTask(final Callable callable) {
        synchronized (lock) {
            lastTask = lastTask.h(executor,
                    task -> (Task) callable.call());
            return lastTask;
        }
    }

    @Override
    public void execute(Runnable command) {
        // Commands passed here skip the chain, so they are not ordered against enqueued jobs.
        executor.execute(command);
    }
}
