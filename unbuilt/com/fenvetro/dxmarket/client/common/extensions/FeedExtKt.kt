/*
 * Adapts Feed listener callbacks and OcoOrderCancelPerformer results into Rx streams. The
 * lambda-based asObservable attaches a listener when subscribed to and emits each non-null data
 * snapshot as FeedState.Success. It completes on finish and detaches the listener on dispose.
 * asDataObservable keeps only the Success values. The performer extensions turn a success or a
 * failure into a FeedResult value.
 */
package com.fenvetro.dxmarket.client.common.extensions

import com.fenvetro.pipestone.api.util.ErrorTO
import q.Feed
import com.fenvetro.dxmarket.client.common.extensions.FeedListener
import q.Observable
import q.OcoOrderCancelPerformer
import q.PerformListener
import q.Single

/**
 * Wraps the feed in a supplier so that the lambda-based version below does the work.
 */
fun Feed.asDataObservable(): Observable<Any?> = { this }
   .asDataObservable()

fun (() -> Feed).asDataObservable(): Observable<Any?> = asObservable()
   .filter { it is FeedState.Success }
   .map {
      when (it) {
         is FeedState.Success -> it.value
         else -> error("Unexpectable feed response")
      }
   }

fun Feed.asObservable(): Observable<FeedState> = { this }
   .asObservable()

fun (() -> Feed).asObservable(): Observable<FeedState> = Observable.create { emitter ->
   val feed = invoke()
   val listener = object : FeedListener {
      // The stream completes even when an error is passed, and the error itself is never emitted.
      override fun onFinish(source: Feed?, error: ErrorTO?) {
         emitter.onComplete()
      }

      override fun onInvalidate(source: Feed?) {}

      override fun onClose(source: Feed?) {}

      // Updates whose data is null are dropped.
      override fun onUpdate(source: Feed?) {
         source?.data()
            ?.let(FeedState::Success)
            ?.let(emitter::onNext)
      }
   }
   feed.addListener(listener)
   // No data yet: report that right away instead of waiting for the first update
   if (feed.data() == null) emitter.onNext(FeedState.Failure())
   // Disposing the subscription removes the listener from the feed.
   emitter.setCancellable { feed.removeListener(listener) }
}

fun OcoOrderCancelPerformer.performAsObservable(o: Any?): Observable<FeedResult> = Observable.create { emitter ->
   emitter.onNext(FeedResult.Loading())
   perform(o, object : PerformListener {
      override fun onSuccess(request: Any?, response: Any?) {
         // Callbacks that arrive after the subscriber has disposed are ignored.
         if (!emitter.isDisposed) {
            emitter.onNext(FeedResult.Result(request, response))
            emitter.onComplete()
         }
      }

      override fun onFailure(cause: Any?) {
         if (!emitter.isDisposed) {
            emitter.onNext(FeedResult.Error(cause))
            emitter.onComplete()
         }
      }
   })
}

fun OcoOrderCancelPerformer.performAsSingle(o: Any?) = Single.create<FeedResult> { emitter ->
   perform(o, object : PerformListener {
      override fun onSuccess(request: Any?, response: Any?) {
         if (!emitter.isDisposed) {
            emitter.onSuccess(FeedResult.Result(request, response))
         }
      }

      override fun onFailure(cause: Any?) {
         if (!emitter.isDisposed) {
            // A failure is delivered as a successful Error value, so this Single never signals an
            // error.
            emitter.onSuccess(FeedResult.Error(cause))
         }
      }
   })
}
