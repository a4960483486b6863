/*
 * Tracks one active indication at a time by priority. While the connection is Connected, it
 * schedules a delayed check that shows the NO_CONNECTION_ERROR message unless a higher-priority
 * indication is current. A weakly held subscriber receives connection states on the main thread
 * and restarts that timer on each Connected event while an indication is active. Show and hide
 * requests reach a Callback as message text plus the indication's cancelable flag.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.fenvetro.aurora.mobile.pipes.ConnectionState;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.DataHost;
import app.core.DataSourceProvider;
import app.core.IndicationType;
import app.core.Supplier;

public class ConnectionErrorIndicator {

    public final DataSourceProvider eventSource;
    public final Callback callback;
    public final Resources resources;

    public boolean active;
    public IndicationType currentIndication;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the indicator must be
     * built on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    IndicationType indication = DefaultIndicationTypes.NO_CONNECTION_ERROR;
                    // Shows the message but leaves currentIndication and active unchanged. It is
                    // skipped if a higher-priority indication is current or the connection is no
                    // longer Connected.
                    if (active && indication.getPriority() >= ConnectionErrorIndicator.this.currentIndication.getPriority()) {
                        if (eventSource.createRepository() instanceof ConnectionState.Connected) {
                            showMessage(indication);
                        }
                    }
                    break;
                }
            }
        }
    };

    public Disposable subscription = null;

    public static class WeakEventSubscriber implements Consumer<Object> {

        /**
         * Held weakly, so the subscription does not keep the indicator alive.
         */
        public final WeakReference<ConnectionErrorIndicator> owner;
        /**
         * Reads the subscription lazily, because the field is assigned only after subscribe
         * returns.
         */
        public final Supplier subscriptionRef;

        public WeakEventSubscriber(ConnectionErrorIndicator owner, Supplier subscriptionRef) {
            this.owner = new WeakReference<>(owner);
            this.subscriptionRef = subscriptionRef;
        }

        public void onEvent(ConnectionState event) {
            ConnectionErrorIndicator owner = this.owner.get();
            if (owner == null) {
                ((Disposable) subscriptionRef.get()).dispose();
                return;
            }
            // Each Connected event while active restarts the timeout; other states leave any
            // pending timeout in place.
            if (owner.active && event instanceof ConnectionState.Connected) {
                owner.scheduleTimeout();
            }
        }

        @Override
        public void accept(Object o) {
            onEvent((ConnectionState) o);
        }
    }

    public ConnectionErrorIndicator(DataHost application, Callback callback) {
        this.callback = callback;
        this.eventSource = application.getDataHolder().getDataSourceProvider();
        this.resources = application.getResources();
        ConnectionErrorIndicator indicator = this;
        // observeOn the main thread, so onEvent and the handler run on the same thread.
        subscription =  eventSource.createCache().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeakEventSubscriber(this, () -> indicator.subscription));
    }

    /**
     * Removing the pending message first means repeated calls restart a single 9000 ms countdown
     * instead of queuing several.
     */
    public final void scheduleTimeout() {
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1), 9000L);
    }

    public void hideIndication(IndicationType indication) {
        // A hide counts only when its priority is at least the current one: with current priority
        // 5, hiding a type of priority 3 does nothing. Any pending timeout stays queued, but the
        // handler then finds active false and shows nothing.
        if (active && indication.getPriority() >= currentIndication.getPriority()) {
            active = false;
            callback.hide();
        }
    }

    public void showIndication(IndicationType indication) {
        // While active, a type of equal or lower priority is ignored; only a higher one replaces
        // the current indication.
        if (active && currentIndication.getPriority() >= indication.getPriority()) {
            return;
        }
        if (eventSource.createRepository() instanceof ConnectionState.Connected) {
            scheduleTimeout();
        }
        currentIndication = indication;
        active = true;
        showMessage(indication);
    }

    public final void showMessage(IndicationType indication) {
        // The indication's cancelable flag becomes the callback's second argument.
        callback.show(resources.getString(indication.getMessageResId()), indication.isCancelable());
    }

    public interface Callback {

        void hide();

        void show(String message, boolean useDialog);
    }

}
