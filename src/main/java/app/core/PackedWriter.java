/*
 * Writes integers in a variable-length format tagged by leading 1-bits, and strings as a char
 * count followed by UTF-8-style bytes per char. Multi-byte numbers are staged in a reusable
 * buffer: allocate reserves a size and resets position, an encoder fills the bytes, and flush
 * pads, writes and releases them. Each allocate must therefore be followed by flush before the
 * next one. Booleans, bytes, shorts and chars bypass the buffer and go straight to the stream.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

public class PackedWriter {
    /**
     * Replaced only when a larger size is allocated; the longest encoding needs 9 bytes, so this
     * happens at most once.
     */
    public byte[] buffer = new byte[8];
    public int position;
    /**
     * -1 means no buffer is allocated; any other value is the byte count the next flush will
     * write.
     */
    public int allocatedSize = -1;

    public PackedWriter() {
    }

    public final void flush(OutputStream output) throws IOException {
        if (allocatedSize == -1)
            throw new IllegalStateException("Can't flush non-allocated buffer");

        // Unfilled bytes are zeroed so bytes left over from an earlier value are not written.
        for (int i = position; i < allocatedSize; i++)
            buffer[i] = 0;
        output.write(buffer, 0, allocatedSize);
        allocatedSize = -1;
    }

    public final void allocate(int size) {
        if (allocatedSize != -1)
            throw new IllegalStateException("Can't allocate a buffer until the previous one is flushed");
        if (buffer.length < size)
            buffer = new byte[size];
        this.allocatedSize = size;
        position = 0;
    }

    public final void writeBoolean(boolean value, OutputStream output) throws IOException {
        output.write(value ? 1 : 0);
    }

    public final void writeByte(int value, OutputStream output) throws IOException {
        output.write(value);
    }

    /**
     * The tag byte's leading 1-bits give the length. 11110 plus 3 value bits and 4 more bytes
     * covers -2^34 to 2^34-1, and each longer form trades tag bits for a whole extra byte, up to
     * 0xff followed by all 8 bytes. This allocates but does not flush, so the caller must flush.
     */
    public final void encodeLong(long value) {
        if (value < (1L << 34) && value >= -(1L << 34)) {
            allocate(5);
            byte[] buf = buffer;
            buf[position++] = (byte) (((value >> 32) & 0x07) | 0xf0);
            buf[position++] = (byte) (value >> 24);
            buf[position++] = (byte) (value >> 16);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        } else if (value < (1L << 41) && value >= -(1L << 41)) {
            allocate(6);
            byte[] buf = buffer;
            buf[position++] = (byte) (((value >> 40) & 0x03) | 0xf8);
            buf[position++] = (byte) (value >> 32);
            buf[position++] = (byte) (value >> 24);
            buf[position++] = (byte) (value >> 16);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        } else if (value < (1L << 48) && value >= -(1L << 48)) {
            allocate(7);
            byte[] buf = buffer;
            buf[position++] = (byte) (((value >> 48) & 0x01) | 0xfc);
            buf[position++] = (byte) (value >> 40);
            buf[position++] = (byte) (value >> 32);
            buf[position++] = (byte) (value >> 24);
            buf[position++] = (byte) (value >> 16);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        } else if (value < (1L << 55) && value >= -(1L << 55)) {
            allocate(8);
            byte[] buf = buffer;
            buf[position++] = (byte) (0xfe);
            buf[position++] = (byte) (value >> 48);
            buf[position++] = (byte) (value >> 40);
            buf[position++] = (byte) (value >> 32);
            buf[position++] = (byte) (value >> 24);
            buf[position++] = (byte) (value >> 16);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        } else {
            allocate(9);
            byte[] buf = buffer;
            buf[position++] = (byte) (0xff);
            buf[position++] = (byte) (value >> 56);
            buf[position++] = (byte) (value >> 48);
            buf[position++] = (byte) (value >> 40);
            buf[position++] = (byte) (value >> 32);
            buf[position++] = (byte) (value >> 24);
            buf[position++] = (byte) (value >> 16);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        }
    }

    public final void writeInt(int value, OutputStream output) throws IOException {
        // A 0 top bit marks a single byte holding -64..63 in 7 bits, so -1 becomes 0x7f and 5
        // becomes 0x05. Tags 10, 110 and 1110 each add a byte; for example, 100 is written as 0x80
        // 0x64.
        if (value < (1 << 6) && value >= -(1 << 6)) {
            allocate(1);
            buffer[position++] = (byte) (value & 0x7f);
        } else if (value < (1 << 13) && value >= -(1 << 13)) {
            allocate(2);
            byte[] buf = buffer;
            buf[position++] = (byte) (((value >> 8) & 0x3f) | 0x80);
            buf[position++] = (byte) (value);
        } else if (value < (1 << 20) && value >= -(1 << 20)) {
            allocate(3);
            byte[] buf = buffer;
            buf[position++] = (byte) (((value >> 16) & 0x1f) | 0xc0);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        } else if (value < (1 << 27) && value >= -(1 << 27)) {
            allocate(4);
            byte[] buf = buffer;
            buf[position++] = (byte) (((value >> 24) & 0x0f) | 0xe0);
            buf[position++] = (byte) (value >> 16);
            buf[position++] = (byte) (value >> 8);
            buf[position++] = (byte) (value);
        } else {
            // Ints beyond ±2^27 use the 5-byte long form, which can hold any int.
            encodeLong(value);
        }
        flush(output);
    }

    public final void writeLong(long value, OutputStream output) throws IOException {
        // Small values reuse writeInt, which already flushes, so the method returns early instead
        // of flushing again.
        if (value < (1 << 27) && value >= -(1 << 27)) {
            writeInt((int) value, output);
            return;
        }
        encodeLong(value);
        flush(output);
    }

    public final void writeShort(int value, OutputStream output) throws IOException {
        // Writes big-endian: the high byte, then the low byte, ignoring bits above 16.
        output.write((value >>> 8) & 0xff);
        output.write((value) & 0xff);
    }

    public final void writeString(String value, OutputStream output) throws IOException {
        if (value == null) {
            // Null is written as length -1, a single 0x7f byte, with no char bytes after it.
            writeInt(-1, output);
            return;
        }
        // The length counts chars, not encoded bytes.
        writeInt(value.length(), output);

        for (int index = 0; index < value.length(); index++)
            writeChar(value.charAt(index), output);
    }

    public final void writeChar(char c, OutputStream output) throws IOException {
        if (c == 0)
            throw new UTFDataFormatException("unable to writeUtfChar with zero char");
        // For example, 'é' (0xE9) becomes 0xC3 0xA9 in the 2-byte branch, and '€' (0x20AC) becomes
        // 0xE2 0x82 0xAC in the 3-byte branch. Surrogate chars are each encoded on their own.
        if (c <= 0x7F) {
            // 1 byte char
            writeByte(c, output);
        } else if (c <= 0x7FF) {
            // 2 byte chars
            writeShort((0xC080 | ((c << 2) & 0x1F00) | (c & 0x3F)), output);
        } else {
            // 3 byte chars
            writeByte(0xE0 | (c >> 12), output);
            // The middle byte carries bits 6–11 and the last byte bits 0–5, each behind a 10
            // marker.
            writeShort(0x8080 | ((c << 2) & 0x3F00) | (c & 0x3F), output);
        }
    }
}
