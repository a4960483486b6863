package app.core

/**
 * Blocking calls as Rx sources.
 */
object RxInterop {
    /** Calls [supplier] once per subscriber and emits what it returns. */
    fun <T : Any> fromSupplier(supplier: () -> T): Observable<T> = Observable.fromCallable(supplier)
}
