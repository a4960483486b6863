/*
 * Exposes the given scope's context as its own coroutine context. Each object passed to put goes
 * to the callback held in consumers, which addListener sets.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Action store bound to a coroutine scope; disposing it cancels the scope.
 */
abstract class ScopedActionStore(val scope: CoroutineScope) : Subscription<Any>,
    ObjectSink<Any>,
    CoroutineScope {

    /**
     * Coroutines launched on this store run in the scope's context, so dispose cancels them as
     * well.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val consumers: StateHolder<((Any) -> Unit)> = StoreFactory.createStore()

    override fun addListener(callback: (Any) -> Unit) {
        consumers.set(callback)
    }

    override fun put(obj: Any) {
        consumers.get().invoke(obj)
    }

    override fun dispose() {
        scope.cancel()
    }
}
