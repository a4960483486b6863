/*
 * Producer side of a Task: it holds a CompletableTask, hands it out through getTask, and forwards
 * results or exceptions to it.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public class TaskCompleter {

  public final CompletableTask task = new CompletableTask();

  public TaskCompleter() {

  }

  public TaskCompleter(Subscription owner) {
    // This constructor also registers a CompletionListener for this completer with owner.
    owner.add(new CompletionListener(this));
  }

  public Task getTask() {
    return task;
  }

  public void setException(Exception exception) {
    task.setException(exception);
  }

  public void setResult(Object result) {
    task.setResult(result);
  }

  /**
   * The try forms return the task's boolean answer, while the plain forms return nothing.
   */
  public boolean trySetException(Exception exception) {
    return task.trySetException(exception);
  }

  public boolean trySetResult(Object result) {
    return task.trySetResult(result);
  }
}
