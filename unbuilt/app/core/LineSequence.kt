/*
 * Exposes a BufferedReader's lines as a lazy Sequence. hasNext reads one line ahead and holds it,
 * and next hands that line out.
 */
package app.core

import java.io.BufferedReader

/**
 * Every iterator() call uses the same reader, so a second iteration continues from where the first
 * one stopped.
 */
class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            private var line: String? = null
            /**
             * Once readLine returns null, this flag stops any further reads.
             */
            private var endOfInput = false

            override fun hasNext(): Boolean {
                if (line == null && !endOfInput) {
                    line = reader.readLine()
                    if (line == null) {
                        endOfInput = true
                    }
                }
                return line != null
            }

            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val result = line!!
                // Clearing the held line makes the next hasNext call read a new one.
                line = null
                return result
            }
        }
    }
}
