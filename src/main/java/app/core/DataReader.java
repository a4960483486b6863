/*
 * Decodes the stream that DataWriter produces: big-endian fixed-width numbers read straight from
 * the DataInputStream, zig-zag compact ints, length-prefixed UTF-8 strings and registered objects.
 * readObject reads a type id and asks the registry for an instance. For positive ids, that
 * instance then reads its own fields from this same reader, so nested values come off the stream
 * in the order its onMessageReceived asks for them. A stream decodes correctly only when writer
 * and reader agree on the registry's type ids.
 */
package app.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;

/**
 * Reads what DataWriter writes. An object is built from its type id by the registry and then
 * reads its own fields through onMessageReceived.
 */
public class DataReader {
    public final DataInputStream in;
    public final TypeRegistry registry;

    public DataReader(InputStream in, TypeRegistry registry) {
        // A DataInputStream that is passed in is used as is; any other stream is wrapped. Every
        // read, including those made by nested objects, goes through this one stream.
        this.in = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
        this.registry = registry;
    }

    public int getProtocolVersion() {
        return registry.getVersion();
    }

    public boolean readBoolean() throws IOException {
        return in.readBoolean();
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public long readLong() throws IOException {
        return in.readLong();
    }

    /**
     * Reads 7-bit groups, lowest first, while each byte's high bit is set, then undoes the zig-zag
     * mapping: an even raw value gives a non-negative result and an odd one gives a negative
     * result. For example, byte 0x03 is raw 3 and decodes to -2, while bytes 0xAC 0x02 are raw 300
     * and decode to 150.
     */
    public long readCompactInt() throws IOException {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            // Ten groups, at shifts 0 through 63, cover 64 bits, so a continuation past them is
            // rejected rather than shifted out.
            if (shift > 63) {
                throw new InvalidObjectException("Compact int is too long");
            }
            int b = in.readUnsignedByte();
            v |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return (v >>> 1) ^ -(v & 1);
    }

    /** A non-negative count or code of the handshake: a compact int. */
    public int readNumber() throws IOException {
        return (int) readCompactInt();
    }

    /** Reads up to bytes.length raw bytes, fewer only at the end of the stream; -1 if none. */
    public int read(byte[] bytes) throws IOException {
        // Loops because one InputStream.read may return fewer bytes than requested; a short count
        // comes back only after the stream ends.
        int n = 0;
        while (n < bytes.length) {
            int r = in.read(bytes, n, bytes.length - n);
            if (r < 0) {
                return n == 0 ? -1 : n;
            }
            n += r;
        }
        return n;
    }

    public String readString() throws IOException {
        long length = readCompactInt();
        // -1 is the writer's null marker. A length of 0 gives an empty string.
        if (length == -1) {
            return null;
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new InvalidObjectException("Bad string length " + length);
        }
        byte[] bytes = new byte[(int) length];
        in.readFully(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    public <T> T readObject() throws IOException {
        long id = readCompactInt();
        if (id == 0) {
            return null;
        }
        if (id < Integer.MIN_VALUE || id > Integer.MAX_VALUE) {
            throw new InvalidObjectException("Unknown type id " + id);
        }
        MessageHandler value;
        try {
            value = registry.createById((int) id);
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            InvalidObjectException ex = new InvalidObjectException("Unknown type id " + id);
            ex.initCause(e);
            throw ex;
        }
        // Only positive ids read fields. For a negative id, the registry's instance is returned
        // without reading anything more.
        if (id > 0) {
            value.onMessageReceived(this);
        }
        return (T) value;
    }
}
