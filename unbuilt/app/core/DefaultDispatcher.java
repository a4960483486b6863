/*
 * Provides a singleton coroutine dispatcher whose scheduler is built from SchedulerConfig's core
 * pool size, maximum pool size, idle keep-alive and name. It refuses to be closed, and it only
 * narrows parallelism below the core pool size.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends AbstractCoroutineDispatcher {
   public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

   public DefaultDispatcher() {
      super(SchedulerConfig.CORE_POOL_SIZE, SchedulerConfig.MAX_POOL_SIZE, SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS, SchedulerConfig.DEFAULT_SCHEDULER_NAME);
   }

   @Override
   public void close() {
      throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
   }

   @Override
   public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
      // The requested parallelism is checked by checkParallelism before the size comparison.
      ParallelismUtils.checkParallelism(parallelism);
      // A request at or above the core pool size returns this dispatcher through namedOrThis. For
      // example, with a core size of 4, a request for 8 skips the limited view, while a request
      // for 2 goes to the superclass.
      return parallelism >= SchedulerConfig.CORE_POOL_SIZE ? ParallelismUtils.namedOrThis(this, name) : super.limitedParallelism(parallelism, name);
   }

   @Override
   public String toString() {
      return "Dispatchers.Default";
   }
}
