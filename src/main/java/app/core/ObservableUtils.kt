package app.core

object ObservableUtils {
    /** One upstream subscription for all subscribers; a late subscriber gets the latest value first. */
    fun <T> shared(source: Observable<T>): Observable<T> = source.replay(1).refCount()
}
