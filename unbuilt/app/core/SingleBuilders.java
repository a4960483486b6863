/*
 * Builds an RxSingle backed by a coroutine. createSingle refuses a context that already holds a
 * Job and then uses the global scope. createSingleOn defers all work to the emitter callback,
 * where subscribeSingle merges scope and context, creates a CallbackCoroutine bound to the
 * emitter, registers a CoroutineCancellable wrapping it, and starts it with the given block.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class SingleBuilders {

  public static final RxSingle createSingle(CoroutineContext coroutineContext, Function2 function) {
    if (coroutineContext.get(Job.Key) != null) {
      throw new IllegalArgumentException(("Single context cannot contain job in it." +
          "Its lifecycle should be managed via Disposable handle. Had " + coroutineContext)
          .toString());
    }
    return createSingleOn(GlobalCoroutineScope.INSTANCE, coroutineContext, function);
  }

  public static final RxSingle createSingleOn(CoroutineScope coroutineScope, CoroutineContext coroutineContext, Function2 function) {
    return RxSingle.create(singleEmitter -> subscribeSingle(coroutineScope, coroutineContext, function, singleEmitter));
  }

  public static final void subscribeSingle(CoroutineScope coroutineScope, CoroutineContext coroutineContext, Function2 key, SingleEmitter singleEmitter) {
    CoroutineContext combineddispatcher = CoroutineContexts.newCoroutineContext(coroutineScope, coroutineContext);
    AbstractCoroutine rxSingleCoroutine = new CallbackCoroutine(combineddispatcher, singleEmitter);
    // The cancellable is set before start, so it is already registered when the block begins
    // running.
    singleEmitter.setCancellable(new CoroutineCancellable(rxSingleCoroutine));
    rxSingleCoroutine.start(CoroutineStart.DEFAULT, rxSingleCoroutine, key);
  }
}
