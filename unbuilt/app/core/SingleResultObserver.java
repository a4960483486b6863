package app.core;

/**
 * Keeps the first success value, or the error if no value arrived, and releases waiting threads.
 */
public final class SingleResultObserver extends BlockingResultObserver {

  @Override
  public void onSuccess(Object value) {
    // Only the first non-null value is kept. Later values are ignored, and upstream is disposed
    // once a value arrives.
    if (this.value == null) {
      this.value = value;
      this.upstream.dispose();
      countDown();
    }
  }

  @Override
  public void onError(Throwable e) {
    // An error is recorded only if no value has arrived, but waiters are always released.
    if (value == null) {
      this.error = e;
    }
    countDown();
  }
}
