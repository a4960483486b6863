/*
 * Adapts a ResultCallback onto an Rx emitter, so that disposing the subscriber also disposes the
 * flow's resource and the request subscriptions.
 */
package com.fenvetro.aurora.mobile.pipes.rx

import app.core.DisposableResource
import app.core.ResultSource.ResultCallback
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

/**
 * Bridge that responsible for resource disposition propagation.
 * Only [emitter] and [disposables] are under consideration.
 */
class EmitterObserver<T : Any>(private val emitter: ObservableEmitter<T>, private val disposables: CompositeDisposable) : ResultCallback<T> {

	override fun onNext(response: T) {
		// Responses and completion that arrive after disposal are dropped.
		if (!emitter.isDisposed) emitter.onNext(response)
	}

	override fun onComplete() {
		if (!emitter.isDisposed) emitter.onComplete()
	}

	override fun onError(e: Throwable) = emitter.onError(e)

	override fun onSubscribe(disposable: DisposableResource) {
		// Until this runs, disposing the emitter releases neither resource.
		emitter.setCancellable { disposable.dispose(); disposables.dispose() }
	}
}
