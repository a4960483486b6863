/*
 * Builds lazy sequences from a suspend block: each iterator gets its own coroutine, created but
 * not started, with the iterator as both its receiver and its completion.
 */
package app.core

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep =
        block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

fun <T> buildSequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = sequenceIterator(block)
}
