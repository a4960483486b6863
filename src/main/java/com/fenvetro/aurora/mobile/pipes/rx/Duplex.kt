/*
 * Rx adapters that turn a DetailsFlow into an Observable. On each subscription, the Observable
 * registers for responses and then publishes the given requests.
 */
package com.fenvetro.aurora.mobile.pipes.rx

import app.core.DetailsFlow
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

fun <T : Any> DetailsFlow<T>.duplexRequest(request: Any): Observable<T> =
		subscribeDuplex(Observable.just(request))

fun <T : Any> DetailsFlow<T>.subscribeDuplex(requests: Observable<Any>): Observable<T> {

	return Observable.create<T> { emitter ->
		// listen and re-emit server responses
		val disposables = CompositeDisposable()
		// The callback is set before any request is sent, so early responses are not missed.
		this.setCallback(EmitterObserver(emitter, disposables))

		// send request(s) to server
		requests.subscribe { this.publish(it) }.addTo(disposables)
	}
}
