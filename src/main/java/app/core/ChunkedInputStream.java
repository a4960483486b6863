package app.core;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class allows to read stream that is split into chunks.
 * Each chunk is prepended by a 4 byte integer that
 * contains length of the following chunk in bytes.
 */
public class ChunkedInputStream extends FilterInputStream {

    public final GrowableByteBuffer buffer = new GrowableByteBuffer();
    public boolean chunkAvailable;
    public boolean chunkPending;
    public int chunkRemaining;
    public byte[] pendingChunk = null;

    /** Creates instance of ChunkedInputStream from given raw stream. */
    public ChunkedInputStream(InputStream in) {
        super(in);
    }

    /** Returns the estimated number of remaining bytes that can be read without blocking. */
    public int available() throws IOException {
        if (chunkAvailable)
            return chunkRemaining;
        if (chunkPending)
            return 0;
        return in.available();
    }

    public final void checkChunkReceived() throws IOException {
        if (chunkPending)
            throw new IOException("Chunk is not received yet!");
    }

    public final void consume(int n) {
        chunkRemaining -= n;
        if (chunkRemaining == 0) {
            chunkAvailable = false;
            buffer.reset();
        }
    }

    /**
     * @param blocking if true, this method will not return until full chunk is received,
     * otherwise partial chunk may be returned
     * @return whether full chunk is received
     */
    public boolean fillChunk(boolean blocking) throws IOException {
        if (chunkAvailable) {
            pendingChunk = new byte[chunkRemaining];
            this.read(pendingChunk);
        }
        if (!chunkPending)
            chunkPending = true;
        if (chunkRemaining == 0) {
            // chunk header is not yet received or received partially

            int toReadHeader = 4 - buffer.getSize(); // no more than whole header
            if (blocking == false)
                toReadHeader = Math.min(in.available(), toReadHeader);
            buffer.readFrom(in, toReadHeader);
            int filledSize = buffer.getSize();
            if (filledSize < 4)
                return false;
            {
                int b1 = buffer.byteAt(0) & 0xFF;
                int b2 = buffer.byteAt(1) & 0xFF;
                int b3 = buffer.byteAt(2) & 0xFF;
                int b4 = buffer.byteAt(3) & 0xFF;
                if ((b1 | b2 | b3 | b4) < 0)
                    throw new EOFException("b1: " + b1 + ", b2: " + b2 + ", b3: " + b3 + ", b4: " + b4);
                int chunkLength = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
                if (chunkLength < 0)
                    throw new IOException("Invalid chunk length: " + chunkLength);
                chunkRemaining = chunkLength;
            }
            buffer.reset();
        }
        // reading the body partially
        if (chunkRemaining != 0) {
            if (pendingChunk != null) {
                chunkRemaining += pendingChunk.length;
                buffer.writeBytes(pendingChunk, 0, pendingChunk.length);
                pendingChunk = null;
            }
            int toReadChunkData = chunkRemaining - buffer.getSize();
            if (blocking == false)
                toReadChunkData = Math.min(in.available(), toReadChunkData);
            buffer.readFrom(in, toReadChunkData);
            if (buffer.getSize() == chunkRemaining) {
                chunkPending = false;
                chunkAvailable = true;
                return true;
            }
        }
        return false;
    }

    public int read() throws IOException {
        if (chunkAvailable) {
            checkChunkReceived();
            int b = (int) buffer.byteAt(buffer.getSize() - chunkRemaining);
            consume(1);
            return b & 0xFF;
        } else {
            return in.read();
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (chunkAvailable) {
            checkChunkReceived();
            int filledSize = buffer.getSize();
            int readOffset = filledSize - chunkRemaining;
            int dataLength = buffer.copyTo(readOffset, b, off, len);
            consume(dataLength);
            return dataLength;
        } else {
            return in.read(b, off, len);
        }
    }

}
