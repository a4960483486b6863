/*
 * Coroutine that, when run as a Runnable, cancels itself with a TimeoutCancellationException built
 * from timeMillis, the Delay of its context and itself.
 */
package app.core;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;

public final class TimeoutCoroutine extends CoroutineBase implements Runnable {

  public final long timeMillis;

  public TimeoutCoroutine(long timeMillis, CoroutineCallback uCont) {
    super(uCont.getContext(), uCont);
    this.timeMillis = timeMillis;
  }

  @Override
  public void run() {
    cancelCoroutine(
        TimeoutKt.TimeoutCancellationException(timeMillis, DelayKt.getDelay(getContext()), this));
  }

  @Override
  public String nameString() {
    // Appends the limit to the base name; for example, 500 adds the suffix (timeMillis=500).
    return super.nameString() + "(timeMillis=" + timeMillis + ')';
  }
}
