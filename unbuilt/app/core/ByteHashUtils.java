/*
 * Static hashing and null-check helpers for byte arrays, longs and booleans, plus UTF-8 and
 * empty-array constants set in the static block.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteHashUtils {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInputReader.newInstance(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    public static int hashBytes(int input, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            // Polynomial hash with multiplier 31 over signed bytes, so 0xFF adds -1; for example,
            // seed 0 over {1, 2} gives 1, then 33.
            input = (input * 31) + bytes[i];
        }
        return input;
    }

    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }

    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }

    public static int hashArray(byte[] bytes) {
        // Seeds with the length and maps a zero result to 1, so an empty array hashes to 1.
        int l = bytes.length;
        int i = hashBytes(l, bytes, 0, l);
        return i == 0 ? 1 : i;
    }

    public static <T> T requireNonNull(T obj) {
        // getClass on null throws NullPointerException, which gives the null check without a
        // branch.
        obj.getClass();
        return obj;
    }

    public static <T> T requireNonNullWithMessage(T obj, String msg) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(msg);
    }

    public static boolean isDefault(ProtoMessage si) {
        return false;
    }
}
