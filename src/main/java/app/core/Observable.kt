package app.core

/**
 * The Fragment screens import RxJava's Observable under this name.
 */
typealias Observable<T> = io.reactivex.Observable<T>
