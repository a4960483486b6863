/*
 * Writes int and long arrays as a compact length followed by each element in order, and reads them
 * back the same way; both readers share readLength, which checks the prefix.
 */
package app.core;

import java.io.IOException;

/**
 * Primitive arrays on the wire: the compact length, -1 for null, then the elements.
 */
public final class ArrayCodec {
    private ArrayCodec() {
    }

    /**
     * Null writes only the -1 marker, while an empty array writes 0 and nothing more, so the two
     * stay distinct on read; [5, 7] writes 2, then 5 and 7.
     */
    public static void writeInts(DataWriter writer, int[] values) throws IOException {
        if (values == null) {
            writer.writeCompactInt(-1);
            return;
        }
        writer.writeCompactInt(values.length);
        for (int value : values) {
            writer.writeInt(value);
        }
    }

    public static int[] readInts(DataReader reader) throws IOException {
        int length = readLength(reader);
        // Only the -1 marker arrives here as a negative length, since readLength rejects anything
        // lower.
        if (length < 0) {
            return null;
        }
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = reader.readInt();
        }
        return values;
    }

    public static void writeLongs(DataWriter writer, long[] values) throws IOException {
        if (values == null) {
            writer.writeCompactInt(-1);
            return;
        }
        writer.writeCompactInt(values.length);
        for (long value : values) {
            writer.writeLong(value);
        }
    }

    public static long[] readLongs(DataReader reader) throws IOException {
        int length = readLength(reader);
        if (length < 0) {
            return null;
        }
        long[] values = new long[length];
        for (int i = 0; i < length; i++) {
            values[i] = reader.readLong();
        }
        return values;
    }

    /**
     * The compact value is read as a long and range-checked before the cast; without the upper
     * bound, 2147483648 would cast to Integer.MIN_VALUE and be read back as null.
     */
    private static int readLength(DataReader reader) throws IOException {
        long length = reader.readCompactInt();
        if (length < -1 || length > Integer.MAX_VALUE) {
            throw new java.io.InvalidObjectException("Bad array length " + length);
        }
        return (int) length;
    }
}
