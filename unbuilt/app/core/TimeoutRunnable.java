/*
 * A timeout action that fails a pending task with an IOException whose message is TIMEOUT.
 */
package app.core;

import android.util.Log;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompleter callback;

    public TimeoutRunnable(TaskCompleter taskCompleter) {
        this.callback = taskCompleter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskCompleter taskCompleter = this.callback;
        // The warning is logged only when trySetException returns true, so a run that does not
        // fail the task logs nothing.
        if (taskCompleter.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }
}
