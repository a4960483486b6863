/*
 * Subscription that wraps each added listener in a ListenerWrapper registered under
 * EventKey.DEFAULT, and closes by calling setResult(null) on the shared CompositeDisposable.
 */
package app.core;

public final class ListenerHolder extends Subscription {
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public final Subscription addListener(Listener listener) {
        ListenerWrapper listenerWrapper = new ListenerWrapper(this, listener);
        this.subscriptions.addListener(EventKey.DEFAULT, listenerWrapper);
        // Returns itself so addListener calls can be chained.
        return this;
    }

    public final void close() {
        this.subscriptions.setResult(null);
    }
}
