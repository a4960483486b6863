/*
 * Records which element indices of a SerialDescriptor are set and returns unset indices in
 * ascending order, stopping at the first one readIfAbsent accepts. Indices 0 to 63 are kept in one
 * Long and higher indices in a LongArray. Padding bits past elementsCount start as set. Every
 * index that is examined gets marked, so findNextUnset never offers it again.
 */
package app.core

internal class LazyBitSet(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    // Bits past the element count are pre-set so they are never reported as unset.
    private var bits = descriptor.elementsCount.takeIf { it <= 64 }?.let { count ->
        if (count != 64) -1L shl count else 0L
    } ?: 0L

    private val words = descriptor.elementsCount.takeIf { it > 64 }?.let { elementCount ->
        val size = (elementCount - 1) ushr 6
        LongArray(size).also { array ->
            val remainder = elementCount and 63
            if (remainder != 0) {
                // For example, 70 and 63 = 6, so bits 6 to 63 of the last word (indices 70 to 127)
                // are marked as set padding.
                array[array.lastIndex] = -1L shl remainder
            }
        }
    } ?: EMPTY_WORDS

    fun set(index: Int) {
        if (index < Long.SIZE_BITS) {
            bits = bits or (1L shl index)
        } else {
            // The word index is offset by one because bits holds indices 0 to 63; for example,
            // index 70 maps to word 0, bit 6.
            val wordIndex = (index ushr 6) - 1
            words[wordIndex] = words[wordIndex] or (1L shl (index and 63))
        }
    }

    fun findNextUnset(): Int {
        val descriptorCount = descriptor.elementsCount
        while (bits != -1L) {
            val bitInCurrent = bits.inv().countTrailingZeroBits()
            // The bit is marked before calling readIfAbsent, so a rejected index is skipped on the
            // next call.
            bits = bits or (1L shl bitInCurrent)
            if (readIfAbsent(descriptor, bitInCurrent)) {
                return bitInCurrent
            }
        }
        // The words are scanned only after every low bit is set.
        return if (descriptorCount > 64) scanWords() else -1
    }

    private fun scanWords(): Int {
        for (i in words.indices) {
            val baseIndex = (i + 1) * Long.SIZE_BITS
            var currentWord = words[i]
            while (currentWord != -1L) {
                val bitInWord = currentWord.inv().countTrailingZeroBits()
                currentWord = currentWord or (1L shl bitInWord)
                val fullIndex = bitInWord + baseIndex
                if (readIfAbsent(descriptor, fullIndex)) {
                    // Progress is saved before returning, so the next call resumes after this
                    // index.
                    words[i] = currentWord
                    return fullIndex
                }
            }
            words[i] = currentWord
        }
        return -1
    }

    companion object {
        private val EMPTY_WORDS = LongArray(0)
    }
}
