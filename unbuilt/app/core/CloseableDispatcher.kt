package app.core

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext

/**
 * A dispatcher that owns resources and must be closed once it is no longer used.
 */
internal abstract class CloseableDispatcher : IoDispatcher(),
    Closeable,
    AutoCloseable {
    /**
     * Makes it possible to look up a CloseableDispatcher through IoDispatcher.Key; a context
     * element of any other type yields null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<IoDispatcher, CloseableDispatcher>(
        IoDispatcher.Key,
        { element: CoroutineContext.Element ->
            element as? CloseableDispatcher
        })
}
