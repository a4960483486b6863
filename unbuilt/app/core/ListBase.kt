/*
 * Declares an abstract indexed, settable, iterable sequence of nullable values.
 */
package app.core

abstract class ListBase : Iterable<Any?> {

    abstract val size: Int

    abstract operator fun set(index: Int, value: Any?)

    abstract operator fun get(index: Int): Any?

    abstract override fun iterator(): Iterator<Any?>
}
