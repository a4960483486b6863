/*
 * Wraps a sequence so that each element passes through the transformer only when next is called.
 * hasNext defers straight to the source, and nothing is cached.
 */
package app.core

class TransformingSequence(private val sequence: Sequence<Any?>, private val transformer: (Any?) -> Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return object : Iterator<Any?> {
            val iterator: Iterator<Any?> = sequence.iterator()

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }

            override fun next(): Any? {
                return transformer(iterator.next())
            }
        }
    }

    /**
     * Passes the source sequence and the transformer, not this wrapper, into FlatteningSequence.
     */
    fun flatten(iterator: (Any?) -> Any?): Sequence<Any?> {
        return FlatteningSequence(sequence, transformer, iterator)
    }
}
