/*
 * Sits between an upstream subscription and a downstream SubscriberSink, passing requests and
 * cancellation upstream and terminal signals downstream. onSubscribe proceeds only when
 * SubscriptionHelper.n accepts the new subscription, stores it, and also keeps it as the queue
 * when it implements FusedQueue. It then calls beforeDownstream, and only when that returns true
 * does downstream receive this object and afterDownstream run. The done flag makes terminal
 * signals one-shot: a later onError goes to RxPlugins, and a repeated onComplete is ignored. offer
 * always throws, and isEmpty and clear need an upstream that was a FusedQueue.
 */
package app.core;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class AbstractSubscriber implements UpstreamSubscriber, FusedQueue {
    public final SubscriberSink downstream;
    public boolean done;
    public FusedQueue queue;
    public int sourceMode;
    public PlaybackController subscription;

    public void afterDownstream() {
    }

    public boolean beforeDownstream() {
        return true;
    }

    public AbstractSubscriber(SubscriberSink downstream) {
        this.downstream = downstream;
    }

    @Override public final void onSubscribe(PlaybackController playbackController) {
        if (SubscriptionHelper.n(this.subscription, playbackController)) {
            this.subscription = playbackController;
            if (playbackController instanceof FusedQueue) {
                this.queue = (FusedQueue) playbackController;
            }
            if (beforeDownstream()) {
                this.downstream.onSubscribe(this);
                afterDownstream();
            }
        }
    }

    @Override
    public void request(long count) {
        this.subscription.request(count);
    }

    @Override
    public void cancel() {
        this.subscription.cancel();
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    /**
     * Rethrows fatal errors first, then cancels upstream before routing the error through onError.
     */
    public final void fail(Throwable th) {
        ErrorUtils.throwIfFatal(th);
        this.subscription.cancel();
        onError(th);
    }

    @Override public void onError(Throwable th) {
        if (this.done) {
            RxPlugins.reportError(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }
}
