package app.core

class EmitterObserver(
    private val emitter: ObservableEmitter<Any>,
) : ResultSource.ResultCallback {

    override fun onNext(item: Any) {
        // Events after disposal are dropped, not passed on.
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
        // Errors go straight to the emitter even after disposal.
        emitter.onError(error)
    }

    override fun onSubscribe(subscription: Disposable) {
        // Disposing the Observable disposes the source subscription.
        emitter.setCancellable { subscription.dispose() }
    }
}

/**
 * Each subscriber gets its own callback on this source.
 */
fun ResultSource.createObservable(): Observable<Any> =
    Observable.create { emitter -> subscribeEmitter(this, emitter) }

fun subscribeEmitter(source: ResultSource, emitter: ObservableEmitter<Any>) {
    source.setCallback(EmitterObserver(emitter))
}
