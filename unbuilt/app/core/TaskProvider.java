/*
 * Creates a Task from one argument; creation may throw interruption, execution or JSON exceptions.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface TaskProvider {
    Task createTask(Object obj) throws InterruptedException, ExecutionException, JSONException;
}
