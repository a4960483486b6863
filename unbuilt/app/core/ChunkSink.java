/*
 * Closeable, flushable sink that accepts writes from a Buffer; its close and flush are redeclared
 * without checked exceptions.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;

public interface ChunkSink extends Closeable, Flushable {
    void write(Buffer targetBuffer, long sourceOffset);

    Timeout getTarget();

    void close();

    void flush();
}
