/*
 * Holds thread-context elements together with their saved values in the order they are pushed, so
 * that restoreAll can later hand each value back in reverse order.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A snapshot of [ThreadContextElement] instances to be restored.
 */
internal class ThreadContextSnapshot(
    val context: CoroutineContext,
    size: Int
) {
    /**
     * Index of the next free slot in both arrays.
     */
    var depth = 0
    val values: Array<Any?> = arrayOfNulls(size)
    val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)

    @Suppress("UNCHECKED_CAST")
    fun pushElement(element: ThreadContextElement<*>, value: Any?) {
        values[depth] = value
        elements[depth++] = element as ThreadContextElement<Any?>
    }

    /**
     * Runs from the last index down to 0, so the element pushed last is restored first. The !!
     * needs all size slots filled by earlier pushes.
     */
    fun restoreAll(context: CoroutineContext) {
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
