/*
 * Base for connection streams that holds one fixed input stream and one fixed output stream. The
 * getters return them unchanged, and close shuts both.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamPair implements ConnectionStreams {
    public final InputStream input;
    public final OutputStream output;

    public StreamPair(InputStream inputStream, OutputStream outputStream) {
        this.input = inputStream;
        this.output = outputStream;
    }

    @Override
    public void close() throws IOException {
        // The input is closed first; if that close throws, the IOException propagates and the
        // output close on the next line is not reached.
        this.input.close();
        this.output.close();
    }

    @Override
    public InputStream getInputStream() {
        return this.input;
    }

    @Override
    public OutputStream getOutputStream() {
        return this.output;
    }
}
