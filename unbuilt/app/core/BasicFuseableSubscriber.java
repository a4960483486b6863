/*
 * Base for a subscriber placed between an upstream subscription and a downstream subscriber.
 * onSubscribe stores the upstream, keeps it as the queue when it is fuseable, and then, if
 * shouldFuse allows, hands itself downstream before running onStart. Completion and errors go
 * downstream once, guarded by done; cancel, seekTo, isEmpty and clear are relayed to the upstream
 * or queue, and offer always throws.
 */
package app.core;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BasicFuseableSubscriber implements FlowSubscriber, FuseableQueueSubscription {
  public final FlowSubscriber downstream;

  public PlaybackController upstream;

  public FuseableQueueSubscription queue;

  public boolean done;

  public int sourceMode;

  public BasicFuseableSubscriber(FlowSubscriber downstream) {
    this.downstream = downstream;
  }

  public void onStart() {
  }

  public boolean shouldFuse() {
    return true;
  }

  @Override
  public final void onSubscribe(PlaybackController s) {
    // SubscriptionHelper.validate returns false when an upstream is already set, so only the first
    // subscription is stored.
    if (SubscriptionHelper.validate(this.upstream, s)) {
      this.upstream = s;

      if (s instanceof FuseableQueueSubscription) {
        queue = (FuseableQueueSubscription) s;
      }
      if (shouldFuse()) {

        downstream.onSubscribe(this);

        onStart();
      }
    }
  }

  @Override
  public void cancel() {
    upstream.cancel();
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    done = true;

    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    if (done) {
      ErrorHooks.onError(t);
      return;
    }
    done = true;

    downstream.onError(t);
  }

  /**
   * Cancels the upstream first, then routes the error through onError, which still honours the
   * done flag.
   */
  public final void fail(Throwable t) {
    FatalErrors.throwIfFatal(t);
    upstream.cancel();
    onError(t);
  }

  @Override
  public final boolean offer(Object value) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public boolean isEmpty() {
    return queue.isEmpty();
  }

  @Override
  public void seekTo(long value) {
    upstream.seekTo(value);
  }

  @Override
  public void clear() {
    queue.clear();
  }
}
