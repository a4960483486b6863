/*
 * Coroutine context that pairs an error with another context and forwards every context operation
 * to that context unchanged.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedCoroutineContext implements CoroutineContext {

  public final CoroutineContext context;
  public final Throwable error;

  public FailedCoroutineContext(Throwable error, CoroutineContext context) {
    this.context = context;
    this.error = error;
  }

  @Override
  public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
    return context.fold(initial, operation);
  }

  @Override
  public <E extends Element> E get(Key<E> key) {
    return context.get(key);
  }

  @Override
  public CoroutineContext minusKey(Key<?> key) {
    return context.minusKey(key);
  }

  @Override
  public CoroutineContext plus(CoroutineContext context) {
    // Returns the wrapped context's sum, so the result no longer carries the error.
    return this.context.plus(context);
  }
}
