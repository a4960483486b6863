package app.core

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

class PathTracker {
    /**
     * Entries that make up the path: descriptors, plain values or [Sentinel].
     */
    var values: Array<Any?> = arrayOfNulls(8)

    /**
     * The index belonging to the entry at the same position in [values].
     *
     * Value meanings:
     * * `-1` means undefined
     * * `-2` means that the entry holds a value set by [setValue]
     * * `>= 0` means a valid index per the descriptor and element to report
     */
    var indices = IntArray(8) { -1 }

    /**
     * Index tracking the current value that is being processed.
     */
    var top: Int = -1

    /**
     * Puts the specified descriptor on top of the path, with an unknown index.
     */
    fun push(sd: SerialDescriptor) {
        // Growth is checked after incrementing, so top always points at a valid slot when it is
        // written.
        top++
        if (top == values.size) grow()
        values[top] = sd
    }

    /**
     * Pops the top descriptor
     */
    fun pop() {
        // The index is reset to -1 so a later push into this slot reads as undefined, not as a
        // value.
        if (indices[top] == -2) {
            // a value entry sits on top of its descriptor, drop it first
            indices[top] = -1
            top--
        }
        // Popping an empty path leaves top at -1.
        if (top != -1) {
            top--
        }
    }

    /**
     * Updates the index of the current element.
     */
    fun setIndex(i: Int) {
        indices[top] = i
    }

    /**
     * Sets the current value under the index.
     */
    fun setValue(value: Any?) {
        if (indices[top] != -2) {
            // the top entry is not a value yet, open a new one
            top++
            if (top == values.size) grow()
        }
        // A value already on top is overwritten in place, so successive values replace each other
        // instead of stacking.
        values[top] = value
        indices[top] = -2
    }

    /**
     * Replaces the value on top with [Sentinel], so that it is left out of the path.
     */
    fun markNull() {
        // Only value entries are replaced, and descriptor entries are left as they are.
        if (indices[top] == -2) {
            values[top] = Sentinel
        }
    }

    object Sentinel

    /**
     * Creates a string with the path represented in JSONPath syntax.
     */
    fun buildPath(): String {
        fun StringBuilder.appendName(
            sd: SerialDescriptor,
            i: Int,
        ) {
            when (sd.kind) {
                // A class entry with index 0 named "items", a list entry with index 2, then an
                // entry named "name" give $.items[2].name. A plain value k gives ['k'].
                StructureKind.LIST -> if (i != -1) append("[$i]")
                else -> if (i >= 0) append(".${sd.getElementName(i)}")
            }
        }

        return buildString {
            append("$")
            for (i in 0..top) {
                val t = values[i]
                when {
                    t === Sentinel -> Unit
                    t is SerialDescriptor -> appendName(t, indices[i])
                    else -> append("['$t']")
                }
            }
        }
    }

    fun grow() {
        // push and setValue call this only when top equals the array size, so top * 2 doubles the
        // capacity, e.g. 8 to 16.
        val newSize = top * 2
        values = values.copyOf(newSize)
        indices = indices.copyOf(newSize)
    }

    override fun toString(): String {
        return buildPath()
    }
}
