/*
 * Lets an implementation decorate Callable and Runnable tasks, returning a wrapped task for each
 * one passed in.
 */
package app.core;

import java.util.concurrent.Callable;

public interface TaskWrapper {
    Callable wrapCallable(Callable callable);
    Runnable wrapRunnable(Runnable runnable);
}
