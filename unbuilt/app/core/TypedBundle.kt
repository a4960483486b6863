/*
 * Abstract bundle whose values live in IndexedValues under a KeySchema; iterating yields the
 * stored values, and put keys each value by its class's simple name through the subclass's putRaw.
 */
package app.core

import kotlin.reflect.KClass

internal abstract class TypedBundle : Iterable<Any?> {

    abstract val schema: KeySchema

    abstract val entries: IndexedValues

    abstract class TypedProperty<T : Any>(val index: Int) {
        @Suppress("UNCHECKED_CAST")
        fun getValue(thisRef: TypedBundle): T? {
            return thisRef.entries[index] as T?
        }
    }

    fun isEmpty(): Boolean = entries.size == 0

    final override fun iterator(): Iterator<Any?> = entries.iterator()

    abstract fun putRaw(key: String, value: Any?)

    /**
     * simpleName is null for anonymous classes, so the !! throws for them.
     */
    fun <T : Any> put(
        tClass: KClass<T>,
        value: T
    ) = putRaw(tClass.simpleName!!, value)
}
