/*
 * Pairs an input stream and an output stream, each wrapped in its chunked counterpart; the second
 * constructor takes both streams from a ConnectionStreams.
 */
package app.core;

import java.io.InputStream;
import java.io.OutputStream;

public class BidirectionalStream extends StreamPair {

    public BidirectionalStream(InputStream input, OutputStream output) {
        super(new ChunkedInputStream(input), new ChunkedOutputStream(output));
    }

    public BidirectionalStream(ConnectionStreams pair) {
        this(pair.getInputStream(), pair.getOutputStream());
    }

}
