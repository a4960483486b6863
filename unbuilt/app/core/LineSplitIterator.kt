/*
 * Splits a character sequence into lines lazily, treating \n, \r and \r\n as separators. hasNext
 * scans ahead and caches the next line's bounds; next returns that slice and moves past its
 * separator.
 */
package app.core

import java.util.NoSuchElementException

private class LineSplitIterator(
    private val input: CharSequence
) : Iterator<String> {
    /*
            0 -> next line not looked up yet
            1 -> next line found and ready
            2 -> no more lines
         */
    private var state = 0
    /**
     * Bounds of the pending line; separatorLength is the separator's length after it, or -1 when
     * the line ran to the end of input.
     */
    private var start = 0
    private var end = 0
    private var separatorLength = 0

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0

        val result = input.substring(start, end)
        start = end + separatorLength

        return result
    }

    override fun hasNext(): Boolean =
        when (state) {
            1 -> true
            2 -> false
            else -> {
                // A -1 left by the previous scan means the final line was already returned; for
                // example "a\n" yields "a", then "", then stops, and empty input yields one empty
                // string.
                if (separatorLength < 0) {
                    state = 2
                    return false
                }

                var separatorLength: Int
                val startBound: Int = input.run {
                    for (i in start until length) {
                        when (get(i)) {
                            '\n' -> {
                                separatorLength = 1
                                return@run i
                            }
                            '\r' -> {
                                separatorLength = if (i + 1 < this.length && this[i + 1] == '\n') 2 else 1
                                return@run i
                            }
                        }
                    }
                    separatorLength = -1
                    return@run length
                }

                state = 1
                this.separatorLength = separatorLength
                end = startBound

                true
            }
        }
}
