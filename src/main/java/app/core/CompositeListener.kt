/*
 * Fans each result callback out to every registered listener, so one source can feed many
 * consumers. Listeners sit in a concurrent map used as a set, so adding or removing one during a
 * dispatch does not throw.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap

internal class CompositeListener<T> : ResultSource.ResultCallback<T> {
    /**
     * Keys use the listener's equals and hashCode, so adding the same listener twice keeps one
     * entry; dispatch order is not defined.
     */
    private val listeners = ConcurrentHashMap<ResultSource.ResultCallback<T>, Boolean>()

    val hasNoListeners: Boolean
        get() = listeners.isEmpty()

    override fun onComplete() {
        listeners.forEach {
            it.key.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        listeners.forEach {
            it.key.onError(e)
        }
    }

    override fun onNext(result: T) {
        listeners.forEach {
            it.key.onNext(result)
        }
    }

    override fun onSubscribe(d: DisposableResource) {
        listeners.forEach {
            it.key.onSubscribe(d)
        }
    }

    fun removeListener(listener: ResultSource.ResultCallback<T>): CompositeListener<T> =
        apply {
            listeners.remove(listener)
        }

    fun addListener(listener: ResultSource.ResultCallback<T>): CompositeListener<T> =
        apply {
            listeners[listener] = true
        }
}
