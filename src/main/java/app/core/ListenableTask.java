/*
 * Raw Future with one added method that registers a Runnable listener together with an Executor.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableTask extends Future {
  void addListener(Runnable listener, Executor executor);
}
