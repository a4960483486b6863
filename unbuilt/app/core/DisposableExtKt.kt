/*
 * Adds the handle to a composite disposable and returns it for chaining.
 */
package app.core

fun ResourceHandle.addTo(compositeDisposable: CompositeDisposable): ResourceHandle {
    compositeDisposable.add(this)
    return this
}
