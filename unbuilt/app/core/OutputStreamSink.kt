/*
 * Adapts an OutputStream to ChunkSink by draining byteCount bytes from a segmented Buffer, head
 * segment first. The timeout is checked before each segment copy, and fully consumed segments are
 * returned to SegmentPool.
 */
package app.core

import java.io.OutputStream

internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : ChunkSink {

    override fun write(source: Buffer, byteCount: Long) {
        // Checks that byteCount is not larger than the bytes the source holds.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies the smaller of the remaining count and the head's readable bytes; for
            // example, with 10000 remaining and 8192 in the head, it writes 8192 and loops.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // Only an emptied head is unlinked and recycled; a partly read head stays, with its
            // pos advanced.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() = out.close()

    override fun target(): Timeout = timeout

    override fun toString(): String = "sink($out)"
}
