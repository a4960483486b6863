/*
 * Relays a source stream to an observer without changing anything. Each subscription wraps the
 * downstream observer in a DownstreamObserver, which forwards every onNext, onError and onComplete
 * as it comes. The wrapper is also the ResourceHandle handed downstream, so dispose and isDisposed
 * reach the upstream handle stored in onSubscribe.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeOnOperator extends ObservableBase {
    public SubscribeOnOperator(final SourceObservable sourceObservable) {
        super(sourceObservable);
    }

    @Override // app.core.ObservableBase
    public void subscribeActual(final StreamObserver observer) {
        source.subscribe(new DownstreamObserver(observer));
    }

    public static final class DownstreamObserver implements StreamObserver, ResourceHandle {
        public ResourceHandle upstream;
        public final StreamObserver downstream;

        public DownstreamObserver(final StreamObserver downstream) {
            this.downstream = downstream;
        }

        @Override // app.core.StreamObserver
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override // app.core.StreamObserver
        public void onNext(final Object value) {
            this.downstream.onNext(value);
        }

        @Override // app.core.StreamObserver
        public void onSubscribe(final ResourceHandle handle) {
            // Only when DisposableHelper.l accepts the current and the new handle is the handle
            // stored and the wrapper passed downstream. Otherwise downstream receives no
            // onSubscribe from this call.
            if (DisposableHelper.l(this.upstream, handle)) {
                this.upstream = handle;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // app.core.ResourceHandle
        public void dispose() {
            // This needs onSubscribe to have stored a handle first. Before that, upstream is null
            // and this call throws NullPointerException, and so does isDisposed.
            this.upstream.dispose();
        }

        @Override // app.core.ResourceHandle
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override // app.core.StreamObserver
        public void onError(final Throwable th) {
            this.downstream.onError(th);
        }
    }
}
