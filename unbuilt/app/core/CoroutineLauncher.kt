/*
 * Builds a Presenter from a CoroutineScope on the given context and the two lists that the
 * caller's block fills in a DualListHolder. deferLaunch only returns a lambda, so nothing is built
 * until it is invoked.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

fun deferLaunch(
    mainContext: CoroutineContext = AppDispatchers.mainContext,
    block: DualListHolder.() -> Unit
) = { launch(mainContext, block) }

fun launch(
    context: CoroutineContext,
    block: DualListHolder.() -> Unit
): Presenter = buildScope(context, block)

fun buildScope(
    context: CoroutineContext,
    block: DualListHolder.() -> Unit
): Presenter {
    val factory = DualListHolder().apply(block)
    return PresenterImpl(CoroutineScope(context), factory.listOne, factory.listTwo)
}
