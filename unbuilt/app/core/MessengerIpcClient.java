/*
 * Process-wide singleton that numbers IPC requests and hands each one to the current
 * MessengerConnection, returning the request's Task. Two-way requests and one-way notifications
 * take the same path and draw ids from one shared counter. Id assignment and queueing are
 * synchronized on the client, and scheduled work runs on a single named thread.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {

    public static MessengerIpcClient instance;
    public final Context context;
    public final ScheduledExecutorService executor;
    public MessengerConnection queue = new MessengerConnection(this, null);
    public int nextRequestId = 1;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public static Context getContext(MessengerIpcClient client) {
        return client.context;
    }

    /**
     * Synchronized so that concurrent first calls create exactly one client and executor.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            ExecutorInitializer.initialize();
            instance = new MessengerIpcClient(
                    context,
                    Executors.unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(
                                    1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public static ScheduledExecutorService getExecutor(MessengerIpcClient client) {
        return client.executor;
    }

    public final Task sendRequest(final int what, final Bundle data) {
        return enqueue(new TwoWayRequest(nextId(), what, data));
    }

    public final Task sendNotification(int what, Bundle data) {
        return enqueue(new OneWayRequest(nextId(), what, data));
    }

    /**
     * Ids start at 1 and increase by one per request, across both request kinds.
     */
    public final synchronized int nextId() {
        return nextRequestId++;
    }

    public final synchronized Task enqueue(IpcRequest request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            "Queueing ".concat(request.toString());
        }
        // When the current connection refuses the request, a new connection replaces it and the
        // request is queued there.
        if (!queue.queueRequest(request)) {
            queue = new MessengerConnection(this, null);
            queue.queueRequest(request);
        }
        return request.taskSource.getTask();
    }
}
