/*
 * Base coroutine context element; sharing one Key means a context holds at most one ScopedContext.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class ScopedContext protected constructor() : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ScopedContext>
}
