package app.core

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A dispatcher that owns resources and must be closed once it is no longer used.
 */
internal abstract class CloseableDispatcher : CoroutineDispatcher(),
    Closeable,
    AutoCloseable {
    /**
     * Makes it possible to look up a CloseableDispatcher through CoroutineDispatcher.Key; a context
     * element of any other type yields null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(
        CoroutineDispatcher.Key,
        { element: CoroutineContext.Element ->
            element as? CloseableDispatcher
        })
}
