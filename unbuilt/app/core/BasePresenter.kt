/*
 * Base for presenters that send events and labels to, and read state from, the callbacks
 * registered for a store-created holder. subscribe must run first, because the other calls cast
 * the registry entry to Presenter.Callbacks. dispose cancels the presenter's scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

public abstract class BasePresenter(
    mainContext: CoroutineContext = AppDispatchers.Main,
) : Presenter {

    private val stateDelegate: StateHolder = StoreFactory.create()

    public val scope: CoroutineScope = CoroutineScope(mainContext)

    public final override fun subscribe(callbacks: Presenter.Callbacks) {
        CallbackRegistry[stateDelegate] = callbacks
    }

    public fun event(message: Any) {
        (CallbackRegistry[stateDelegate] as Presenter.Callbacks).onEvent(message)
    }

    public fun label(label: Any) {
        (CallbackRegistry[stateDelegate] as Presenter.Callbacks).onLabel(label)
    }

    public fun getState(): Any {
        return (CallbackRegistry[stateDelegate] as Presenter.Callbacks).state
    }

    public override fun dispose() {
        scope.cancel()
    }
}
