/*
 * Collects the names of required descriptor elements that were never seen and throws them in a
 * MissingFieldException, even when the list is empty. One function reads masks split across 32-bit
 * words, the other a single word.
 */
package app.core

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

// Reports every element whose bit is set in the golden mask but missing from the seen mask.
fun throwMissingFieldsByMask(seenMask: IntArray, goldenMask: IntArray, fullDescriptor: SerialDescriptor) {
    val missing = mutableListOf<String>()
    for (i in goldenMask.indices) {
        var mask = goldenMask[i] and seenMask[i].inv()
        var index = 0
        while (mask != 0) {
            if (mask and 1 != 0) {
                // Bit b of word i is element i*32+b, so bit 3 of word 1 is element 35.
                missing += fullDescriptor.getElementName(i * 32 + index)
            }
            // An unsigned shift clears a set sign bit, while a signed shift would keep mask
            // negative and the loop would never end.
            mask = mask ushr 1
            index++
        }
    }
    throw MissingFieldException(missing, fullDescriptor.serialName)
}

fun throwMissingFieldsByBits(seenMask: Int, goldenMask: Int, fullDescriptor: SerialDescriptor) {
    val missing = mutableListOf<String>()
    var mask = goldenMask and seenMask.inv()
    var index = 0
    while (mask != 0) {
        if (mask and 1 != 0) {
            missing += fullDescriptor.getElementName(index)
        }
        mask = mask ushr 1
        index++
    }
    throw MissingFieldException(missing, fullDescriptor.serialName)
}
