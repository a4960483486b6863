package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps each chunk in a 4-byte big-endian length prefix before passing it to the underlying
 * stream.
 */
public class ChunkedOutputStream extends OutputStream {

    public final GrowableByteBuffer chunkBuffer;
    public final OutputStream out;
    public boolean allowWrites;
    public boolean chunkStarted;

    /**
     * Chunk is a set of bytes within the stream that is being sent as 1 unit. That would prepend the data with
     * chunk length.
     * @param dataOutStream stream that should be used to send data.
     */
    public ChunkedOutputStream(OutputStream dataOutStream) {
        allowWrites = false;
        chunkBuffer = new GrowableByteBuffer();
        out = dataOutStream;
    }

    public void startChunk() {
        chunkStarted = true;
    }

    public void endChunk() throws IOException {
        if (!chunkStarted) {
            throw new IOException("Chunk is not started!");
        }
        // Example: 300 bytes gives the prefix 0, 0, 1, 44 (300 = 1×256 + 44).
        int chunkSize = chunkBuffer.getSize();

        out.write(chunkSize >>> 24 & 255);
        out.write(chunkSize >>> 16 & 255);
        out.write(chunkSize >>> 8 & 255);
        out.write(chunkSize & 255);
        chunkBuffer.writeTo(out);
        out.flush();
        // The buffer is cleared only after the write and flush, so the next chunk starts empty.
        chunkBuffer.reset();
        chunkStarted = false;
    }

    public void enableWrites() {
        allowWrites = true;
    }

    @Override
    public void close() throws IOException {
        // A chunk still open at close is written out first, so its buffered bytes are kept.
        if (chunkStarted) {
            endChunk();
        }
        out.close();
    }

    @Override
    public void write(int b) throws IOException {
        // Inside a chunk, bytes are buffered. Outside one, they throw until enableWrites is called
        // and go straight to the stream after that.
        if (chunkStarted) {
            chunkBuffer.writeByte((byte) (b & 0xFF));
        } else if (!allowWrites) {
            throw new IOException("Data shouldn't be sent outside the buffer");
        } else {
            out.write(b);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (chunkStarted) {
            chunkBuffer.writeBytes(b, off, len);
        } else if (!allowWrites) {
            throw new IOException("Data shouldn't be sent outside the buffer");
        } else {
            out.write(b, off, len);
        }
    }

    public void flush() throws IOException {
        // Inside a chunk nothing is flushed, so no data reaches the stream ahead of its length
        // prefix.
        if (!chunkStarted) {
            out.flush();
        }
    }
}
