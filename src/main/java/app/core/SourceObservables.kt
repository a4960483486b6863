/*
 * Bridges a callback-based ResultSource into an RxJava Observable. Each subscription to
 * createObservable registers a fresh EmitterObserver on the source. That observer forwards items
 * and completion only while the emitter is live, passes errors straight through, and links the
 * emitter's cancellation to disposal of the source's subscription.
 */
package app.core

import io.reactivex.ObservableEmitter

class EmitterObserver<T : Any>(
    private val emitter: ObservableEmitter<T>,
) : ResultSource.ResultCallback<T> {

    override fun onNext(item: T) {
        if (!emitter.isDisposed) {
            emitter.onNext(item)
        }
    }

    override fun onComplete() {
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    override fun onError(error: Throwable) {
        emitter.onError(error)
    }

    override fun onSubscribe(subscription: DisposableResource) {
        // Once this callback has run, disposing the Rx subscription also disposes the source's
        // resource.
        emitter.setCancellable { subscription.dispose() }
    }
}

fun <T : Any> ResultSource<T>.createObservable(): Observable<T> =
    Observable.create { emitter -> subscribeEmitter(this, emitter) }

fun <T : Any> subscribeEmitter(source: ResultSource<T>, emitter: ObservableEmitter<T>) {
    source.setCallback(EmitterObserver(emitter))
}
