/*
 * Helpers that wrap values in AccountOptional and turn sources into Observables.
 */
package app.core

import kotlin.Pair

/**
 * Drops empty AccountOptional values and emits the contained value of the rest.
 */
fun Observable<AccountOptional>.filterAndMap(): Observable<Any?> {
    return filter { it.isPresent() }.map { it.get() }
}

fun emptyState(): AccountOptional {
    return AccountOptional(null)
}

fun stateOf(value: Any?): AccountOptional {
    return AccountOptional(value)
}

fun combineLatest2(
    fr: SourceObservable,
    source2: SourceObservable,
): Observable<Pair<*, *>> {
    // Once both sources have emitted, each new emission from either one yields a fresh Pair of
    // their latest values.
    return Observable.combineLatest(fr, source2, { t1, t2 -> Pair(t1, t2) })
}

fun asObservable(
    fr: SourceObservable,
): Observable<Any?> {
    return Observable.wrap(fr)
}
