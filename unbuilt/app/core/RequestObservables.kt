/*
 * Adapts a callback-based AuthAction into an AsyncResult. The creation block runs execute with a
 * RequestObserver that forwards responses and errors to the emitter, and cancelling the emitter
 * disposes the handle passed to onSubscribe.
 */
package app.core

internal object RequestObservables {

    fun toObservable(p: AuthAction, request: Any): AsyncResult<Any> {
        val maybe = AsyncResult.create { tx -> subscribeWithEmitter(p, request, tx) }
        return maybe
    }

    fun subscribeWithEmitter(p: AuthAction, o: Any, emitter: ResultEmitter<Any>) {
        p.execute(o, RequestObserver(emitter))
    }

    private class RequestObserver(
        private val emitter: ResultEmitter<Any>,
    ) : AuthAction.AuthListener {

        companion object {
            private fun disposeHandle(vz: Disposable2) = vz.dispose()
        }

        override fun onSubscribe(d: Disposable2) {
            this.emitter.setCancellable { disposeHandle(d) };
        }

        /**
         * A response that arrives after the emitter is disposed is dropped, while onError below
         * passes errors on without that check.
         */
        override fun onResponse(resp: Any) {
            if (!emitter.isDisposed()) {
                this.emitter.onSuccess(resp);
            }
        }

        override fun onError(err: Throwable) {
            this.emitter.onError(err)
        }
    }
}
