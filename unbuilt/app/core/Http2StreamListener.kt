/*
 * Declares callbacks for HTTP/2 stream events: request headers, response headers, data frames and
 * resets. Each event is keyed by stream id. Three of the callbacks return a Boolean, and the reset
 * callback returns nothing. The companion exposes a shared no-op listener that returns true from
 * every Boolean callback and discards incoming data.
 */
package app.core

import okhttp3.internal.http2.ErrorCode

interface Http2StreamListener {
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: BufferedByteSource, byteCount: Int, inFinished: Boolean): Boolean
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        // Marking the field @JvmField exposes it to Java as a plain static field on the interface,
        // with no getter.
        @JvmField
        val noOpListener: Http2StreamListener = NoOpListener()

        private class NoOpListener : app.core.Http2StreamListener {
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean = true
            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean = true
            override fun onData(streamId: Int, source: BufferedByteSource, byteCount: Int, inFinished: Boolean): Boolean {
                // The listener skips exactly byteCount bytes, so the frame's payload is drained
                // from the source even though it is never read.
                source.skip(byteCount.toLong())
                return true
            }
            override fun onReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
