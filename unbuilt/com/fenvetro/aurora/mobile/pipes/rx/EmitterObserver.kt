package com.fenvetro.aurora.mobile.pipes.rx

import app.core.CompositeDisposable
import app.core.Disposable2
import app.core.ResultSource.ResultCallback
import io.reactivex.ObservableEmitter

/**
 * Bridge that responsible for resource disposition propagation.
 * Only [emitter] and [disposables] are under consideration.
 */
class EmitterObserver(private val emitter: ObservableEmitter<Any>, private val disposables: CompositeDisposable) : ResultCallback {

	/**
	 * Drops values that arrive after downstream disposal.
	 */
	override fun onNext(response: Any) {
		if (!emitter.isDisposed) emitter.onNext(response)
	}

	override fun onComplete() {
		if (!emitter.isDisposed) emitter.onComplete()
	}

	/**
	 * Not guarded; delivery after disposal is left to the emitter.
	 */
	override fun onError(e: Throwable) = emitter.onError(e)

	override fun onSubscribe(d: Disposable2) {
		// Cancelling disposes both the server subscription and the request sending.
		emitter.setCancellable { d.dispose(); disposables.dispose() }
	}
}
