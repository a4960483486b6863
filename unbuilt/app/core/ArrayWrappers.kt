/*
 * Each function wraps a primitive array in its matching array iterator, typed as that primitive's
 * iterator base.
 */
package app.core

internal fun wrapDoubles(array: DoubleArray): DoubleIteratorBase =
    DoubleArrayIterator(array)

internal fun wrapFloats(array: FloatArray): FloatIteratorBase =
    FloatArrayIterator(array)

internal fun wrapInts(array: IntArray): IntIteratorBase =
    IntArrayIterator(array)

internal fun wrapLongs(array: LongArray): LongIteratorBase =
    LongArrayIterator(array)
