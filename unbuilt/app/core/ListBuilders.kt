@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.util.Arrays
import java.util.Collections
import kotlin.collections.builders.ListBuilder

/**
 * Uses the standard library's internal ListBuilder, reachable only because this file suppresses
 * the visibility checks.
 */
internal fun <E> createListBuilder(): MutableList<E> = ListBuilder()

internal fun <E> createListBuilder(builderCapacity: Int): MutableList<E> = ListBuilder(builderCapacity)

/**
 * Accepts only a list made by createListBuilder; any other MutableList throws ClassCastException.
 */
internal fun <E> build(builder: MutableList<E>): List<E> = (builder as ListBuilder<E>).build()

// Returns this array itself when it may be reused and already is an Object[], otherwise a copy typed as Object[].
internal fun <T> Array<out T>.copyToObjectArray(allowSameInstance: Boolean): Array<out Any?> =
    if (allowSameInstance && this.javaClass == Array<Any?>::class.java)
        this
    else
        Arrays.copyOf(this, this.size, Array<Any?>::class.java)

/**
 * An index at or past the end is ignored and the array is returned unchanged.
 */
internal fun clearArrayElement(index: Int, array: Array<Any?>): Array<Any?> {
    if (index < array.size) array[index] = null
    return array
}

/**
 * Returns a new read-only list only of the given element.
 * The returned list is serializable (JVM).
 */
internal fun <T> listOfOne(element: T): List<T> = Collections.singletonList(element)
