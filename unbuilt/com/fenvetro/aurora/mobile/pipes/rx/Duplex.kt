package com.fenvetro.aurora.mobile.pipes.rx

import app.core.CompositeDisposable
import app.core.DetailsFlow
import app.core.addTo
import app.core.Observable

/**
 * Sends a single request and emits every response from this flow.
 */
fun DetailsFlow.duplexRequest(request: Any): Observable<Any> =
		subscribeDuplex(Observable.just(request))

/**
 * Responses are subscribed to before requests are sent, so a fast reply is not missed.
 */
fun DetailsFlow.subscribeDuplex(requests: Observable<Any>): Observable<Any> {

	return Observable.create<Any> { emitter ->
		// listen and re-emit server responses
		val disposables = CompositeDisposable()
		// Disposing the emitter also disposes the request subscription through the shared
		// disposables.
		this.subscribe(EmitterObserver(emitter, disposables))

		// send request(s) to server
		requests.subscribe { this.send(it) }.addTo(disposables)
	}
}
