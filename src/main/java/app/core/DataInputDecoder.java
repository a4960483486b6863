/*
 * Decodes a compact binary format read from an InputStream: single bytes, booleans,
 * variable-length ints and longs whose first byte tells how many bytes follow, and strings written
 * as a packed char count followed by modified-UTF-8 chars. A packed read takes the header byte
 * alone, then fillBuffer loads exactly the remaining bytes into the shared buffer and resets
 * position. The buffered readers then consume from position, so a fill must come before them.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

public class DataInputDecoder {

    /**
     * Scratch space for multi-byte reads; it starts at eight bytes, the longest fill any decoder
     * asks for, and it only ever grows.
     */
    public byte[] buffer = new byte[8];
    public int position;

    public DataInputDecoder() {
    }

    /**
     * Loops because read may return fewer bytes than asked. End of stream before len bytes arrive
     * throws EOFException and leaves the buffer partly overwritten.
     */
    public final void fillBuffer(int len, InputStream in) throws IOException {
        if (buffer.length < len) {
            buffer = new byte[len];
        }
        int got = 0;
        while (got < len) {
            // might block indefinitely expecting for more data
            int res = in.read(buffer, got, len - got);
            if (res < 0) {
                throw new EOFException();
            }
            got += res;
        }
        position = 0;
    }

    public final boolean readBoolean(InputStream in) throws IOException {
        int c = in.read();
        if (c < 0) {
            throw new EOFException();
        }
        return c != 0;
    }

    public final byte readByte(InputStream in) throws IOException {
        int c = in.read();
        if (c < 0) {
            throw new EOFException();
        }
        return (byte) c;
    }


    /**
     * hdr is the sign-extended header byte with its top four bits set; the ones after those four
     * choose 4 to 8 following bytes. The header's spare bits plus any extra bytes form a
     * sign-extended high part placed above a final big-endian 32-bit word. Example: 0xF0 then 00
     * 00 00 05 gives 5, and 0xF7 then FF FF FF FF gives -1.
     */
    public final long decodeLong(int hdr, InputStream in) throws IOException {
        long val;
        int lomask;
        if ((hdr & 0xf8) == 0xf0) {
            fillBuffer(4, in);
            // Shifting to the top and back arithmetically puts the three spare bits at bits 32-34,
            // sign-extended from bit 34 (35 bits in all).
            val = ((long) (hdr & 7) << 61) >> 29;
            lomask = readBufferedInt();
        } else if ((hdr & 0xfc) == 0xf8) {
            fillBuffer(5, in);
            // Two header bits plus one byte fill bits 32-41, giving a 42-bit value.
            val = ((((long) (hdr & 3) << 8) | (buffer[position++] & 0xff)) << 54) >> 22;
            lomask = readBufferedInt();
        } else if ((hdr & 0xfe) == 0xfc) {
            fillBuffer(6, in);
            // One header bit plus two bytes fill bits 32-48, giving a 49-bit value.
            val = ((((long) (hdr & 1) << 16) | ((buffer[position++] & 0xff) << 8) | (buffer[position++] & 0xff)) << 47) >> 15;
            lomask = readBufferedInt();
        } else if (hdr == -2) {
            fillBuffer(7, in);
            val = ((((long) (buffer[position++] & 0xff) << 16) | ((buffer[position++] & 0xff) << 8) | (buffer[position++] & 0xff)) << 40) >> 8;
            lomask = readBufferedInt();
        } else {
            fillBuffer(8, in);
            val = (long) readBufferedInt() << 32;
            lomask = readBufferedInt();
        }
        return val | (lomask & 0xffffffffL);
    }


    public final int readPackedInt(InputStream in) throws IOException {

        int hdr = readByte(in);
        return decodePackedInt(hdr, in);

    }

    /**
     * Leading ones in hdr count the extra bytes: 0xxxxxxx holds 7 bits, 10 plus one byte 14, 110
     * plus two bytes 21, and 1110 plus three bytes 28. Each value is sign-extended by shifting
     * left and then right. Example: 0x40 gives -64, 0x81 0x00 gives 256, and 0xBF 0xFF gives -1.
     */
    public final int decodePackedInt(int hdr, InputStream in) throws IOException {
        if ((hdr & 0x80) == 0x00) {
            return (hdr << (3 * 8 + 1)) >> (3 * 8 + 1);
        } else if ((hdr & 0xc0) == 0x80) {
            fillBuffer(1, in);
            return (((hdr & 0x3f) << 8) | (buffer[position++] & 0xff)) << (2 * 8 + 2) >> (2 * 8 + 2);
        } else if ((hdr & 0xe0) == 0xc0) {
            fillBuffer(2, in);
            return (((hdr & 0x1f) << 16) | ((buffer[position++] & 0xff) << 8) | (buffer[position++] & 0xff)) << (8 + 3) >> (8 + 3);

        } else if ((hdr & 0xf0) == 0xe0) {
            fillBuffer(3, in);
            return (((hdr & 0x0f) << 24) | ((buffer[position++] & 0xff) << 16) | ((buffer[position++] & 0xff) << 8) | (buffer[position++] & 0xff)) << 4 >> 4;
        } else {
            // A 1111xxxx header carries a long, which is clamped to the int range rather than
            // truncated.
            long v = decodeLong(hdr, in);
            if (v > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            } else if (v < Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            } else {
                return (int) v;
            }
        }
    }

    /**
     * 1111xxxx headers go straight to decodeLong, so values outside the int range survive; other
     * headers never reach decodePackedInt's clamping branch.
     */
    public final long readPackedLong(InputStream in) throws IOException {

        int hdr = readByte(in);
        if ((hdr & 0xf0) == 0xf0) {
            return decodeLong(hdr, in);
        } else {
            return decodePackedInt(hdr, in);
        }

    }

    /**
     * The length counts chars, not bytes. -1 marks null, any other negative length is rejected,
     * and zero yields an empty string.
     */
    public final String readString(InputStream in) throws IOException {
        int len = readPackedInt(in);
        if (len == -1) {
            return null;
        }
        if (len < 0) {
            throw new IOException("input stream contains broken data");
        }
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < len; i++) {
            chars.append(readUtfChar(in));
        }
        return chars.toString();
    }

    /**
     * Reads one char from one to three bytes. A zero byte, overlong forms, stray continuation
     * bytes and four-byte leads all throw UTFDataFormatException. Example: E2 82 AC gives high
     * 130, then 130*64+44 = 0x20AC.
     */
    public final char readUtfChar(InputStream in) throws IOException {
        int c = readByte(in);
        if (c == 0) {
            throw new UTFDataFormatException("unable to readUtfChar with zero char");
        }
        // readByte sign-extends, so any byte with its top bit set arrives here as a negative int.
        if (c < 0) {
            int high;
            if ((c & 0xe0) == 0xc0) {
                // 110x xxxx   10xx xxxx
                high = c & 0x1f;
                // Lead bits below 2 would decode to a value under 0x80, which must be written as
                // one byte.
                if (high < 2)
                    throw new UTFDataFormatException();
            } else {
                // 1110 xxxx  10xx xxxx  10xx xxxx
                if ((c & 0xf0) != 0xe0)
                    throw new UTFDataFormatException();
                byte c2 = readByte(in);
                if ((c2 & 0xc0) != 0x80)
                    throw new UTFDataFormatException();
                high = ((c & 0x0f) << 6) + (c2 & 0x3f);
                // high under 32 means a value below 0x800, which fits in two bytes, so the
                // three-byte form is overlong.
                if (high < 32)
                    throw new UTFDataFormatException();
            }
            byte c2 = readByte(in);
            if ((c2 & 0xc0) != 0x80)
                throw new UTFDataFormatException();
            c = (high << 6) + (c2 & 0x3f);
        }
        return (char) c;
    }


    /**
     * Builds a big-endian int from the next four buffered bytes and advances position by four. The
     * first byte needs no mask because its sign bits shift out of the int.
     */
    public final int readBufferedInt() {
        return buffer[position++] << 24 | (buffer[position++] & 0xff) << 16 | (buffer[position++] & 0xff) << 8 | (buffer[position++] & 0xff);
    }
}
