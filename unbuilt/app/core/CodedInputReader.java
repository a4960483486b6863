/*
 * Base for a reader over an encoded byte buffer with a byte limit and a recursion limit;
 * newInstance creates a ByteArrayReader capped at len bytes.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzkb;

public abstract class CodedInputReader {

    public int recursionLimit = DEFAULT_RECURSION_LIMIT;

    /**
     * Each reader copies this value when constructed, so changing it affects only readers created
     * later.
     */
    public static volatile int DEFAULT_RECURSION_LIMIT = 100;

    public CodedInputReader(ReaderMarker marker) {
        this();
    }

    public CodedInputReader() {
    }

    public static CodedInputReader newInstance(
            byte[] buf, int off, int len, boolean bufferIsImmutable) {
        // Reading always starts at offset 0 with a mutable buffer.
        final CodedInputReader result = new ByteArrayReader(buf, 0, len, false, null);
        try {
            result.pushLimit(len);
        } catch (zzkb ex) {
            // The checked exception from pushLimit is rethrown unchecked.
            throw new IllegalArgumentException(ex);
        }
        return result;
    }
    public abstract int pushLimit(int byteLimit) throws zzkb;

    public abstract int getBytesUntilLimit();


    public static int decodeZigZag32(final int n) {
        // Maps zigzag-encoded values back to signed ints: 4 gives 2 and 3 gives -2, because the
        // low bit picks the sign and the unsigned shift keeps large values from sign-extending.
        return (n >>> 1) ^ -(n & 1);
    }

    public static long decodeZigZag64(final long n) {
        return (n >>> 1) ^ -(n & 1);
    }
}
