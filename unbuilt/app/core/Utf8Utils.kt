/*
 * Counts the bytes a range of a UTF-16 string would take in UTF-8 without encoding it, stepping
 * over one char or one surrogate pair at a time.
 */
package app.core

object Utf8Utils {
    /**
     * Bad bounds throw IllegalArgumentException from require; an empty range returns 0.
     */
    fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = this.length): Long {
        require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
        require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
        require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

        var count = 0L
        var i = beginIndex
        while (i < endIndex) {
            val c = this[i].toInt()
            when {
                c < 0x80 -> {
                    count++
                    i++
                }
                // Covers 0x80..0x7FF, e.g. 'é' (0xE9) counts 2.
                c < 0x800 -> {
                    count += 2
                    i++
                }
                // Tested before the three-byte default because surrogates lie above 0x800. A high
                // surrogate followed by a low one counts 4 and consumes both chars, while an
                // unpaired surrogate of either kind counts 1. This includes a high surrogate at
                // endIndex - 1 whose partner lies past endIndex.
                c in 0xd800..0xdfff -> {
                    val low = if (i + 1 < endIndex) this[i + 1].toInt() else 0
                    if (c > 0xdbff || low !in 0xdc00..0xdfff) {
                        count++
                        i++
                    } else {
                        count += 4
                        i += 2
                    }
                }
                else -> {
                    // Remaining chars from 0x800 to 0xFFFF outside the surrogate block, e.g. '€'
                    // (0x20AC), count 3.
                    count += 3
                    i++
                }
            }
        }
        return count
    }
}
