package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * One connected, handshaken stream of transfer objects: each message is one chunk.
 */
public interface Transport extends Closeable {
    /** Blocks for the next message; the objects are built by the connection's type registry. */
    Object read() throws IOException;

    void write(NodeHandle message) throws IOException;
}
