package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** Reads exactly length bytes into bytes at offset, or throws EOFException at the end of the stream. */
    public static void readFully(InputStream in, byte[] bytes, int offset, int length) throws IOException {
        while (length > 0) {
            int r = in.read(bytes, offset, length);
            if (r < 0) {
                throw new EOFException("Stream ended with " + length + " bytes still expected");
            }
            offset += r;
            length -= r;
        }
    }
}
