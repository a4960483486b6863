/*
 * Reads header lines until the first empty line and collects them into Headers. A single running
 * budget that starts at LIMIT caps every line read.
 */
package app.core

internal class HeaderReader(
    private val source: BufferedByteSource,
) {

    /**
     * Shrinks by each returned line's String length and is never reset, so it bounds the whole
     * header block, not one line.
     */
    private var remaining: Long = LIMIT

    fun readHeaders(): Headers {
        val headersBuilder = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break // empty line is end of headers section
            headersBuilder.addLine(line)
        }
        return headersBuilder.build()
    }

    fun readLine(): String {
        val bytesRead = source.readUtf8(remaining)
        remaining -= bytesRead.length.toLong()
        return bytesRead
    }

    companion object {
        /**
         * 262144 equals 256 × 1024.
         */
        const val LIMIT: Long = 262144
    }
}
