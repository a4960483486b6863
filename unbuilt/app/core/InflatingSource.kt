/*
 * Decompresses a buffered byte source with an Inflater into a segmented buffer. read keeps calling
 * inflateInto until bytes come out or the stream ends. Each step, refill hands the source's head
 * segment to the inflater, inflation writes into the sink's tail, and releaseInput skips whatever
 * was consumed.
 */
package app.core

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflatingSource(
    private val source: BufferedByteSource,
    private val inflater: Inflater
) : ByteSource {
    constructor(source: ByteSource, inflater: Inflater) : this(bufferedSource(source), inflater)

    private var pendingBytes: Int = 0
    private var closed: Boolean = false

    override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
        while (true) {
            val bytesRead = inflateInto(sink, byteCount)
            if (bytesRead > 0L) return bytesRead
            // A finished or dictionary-needing inflater ends the stream; otherwise, an empty
            // source with no output is an error.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun timeout(): IoTimeout = source.timeout()

    fun inflateInto(sink: SegmentedBuffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (byteCount == 0L) return 0L

        try {
            val minBytes = 1
            // For example, with tail.limit at 8000 and byteCount at 1000, at most 192 bytes are
            // copied.
            val tail = sink.writableSegment(minBytes)
            // 8192 is the capacity of one segment
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

            refill()

            val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)
            releaseInput()

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                return bytesInflated.toLong()
            }

            // An empty tail is unlinked and returned to the pool, so the sink holds no empty
            // segment.
            if (tail.pos == tail.limit) {
                sink.head = tail.pop()
                BufferSegmentPool.recycle(tail)
            }

            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // Repeat calls do nothing, and the inflater is ended before the source closes.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    fun refill(): Boolean {
        if (!inflater.needsInput()) return false
        // Returns true only when the inflater wants input and the source has none.
        if (source.exhausted()) return true

        val head: BufferSegment = source.buffer().head!!
        pendingBytes = head.limit - head.pos
        inflater.setInput(head.data, head.pos, pendingBytes)
        return false
    }

    fun releaseInput() {
        if (pendingBytes == 0) return
        // For example, with 100 bytes given and 30 remaining, it skips 70 and leaves 30 pending.
        val toSkip = pendingBytes - inflater.remaining
        pendingBytes -= toSkip
        source.skip(toSkip.toLong())
    }
}
