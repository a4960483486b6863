package app.core

/** Pairs the latest values of two streams, once both have one. */
object ObservablesCombiner {
    fun <A : Any, B : Any> combine(first: Observable<A>, second: Observable<B>): Observable<Pair<A, B>> =
        Observable.combineLatest(first, second) { a, b -> a to b }
}
