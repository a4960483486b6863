package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.OutputStream;

/**
 * Writes values and transfer objects in the project's binary format. Numbers are big-endian,
 * compact ints are unsigned LEB128 of the zig-zag value, a string is a compact length (-1 for
 * null) and its UTF-8 bytes, an object is its compact type id (0 for null) and then, unless it is
 * a registered enum constant, its own fields through onMessageSent.
 */
public class DataWriter {
    public final DataOutputStream out;
    public final TypeRegistry registry;

    public DataWriter(OutputStream out, TypeRegistry registry) {
        this.out = out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
        this.registry = registry;
    }

    public int getProtocolVersion() {
        return registry.getVersion();
    }

    public void writeBoolean(boolean value) throws IOException {
        out.writeBoolean(value);
    }

    public void writeInt(int value) throws IOException {
        out.writeInt(value);
    }

    public void writeLong(long value) throws IOException {
        out.writeLong(value);
    }

    public void writeCompactInt(long value) throws IOException {
        long v = (value << 1) ^ (value >> 63);
        while ((v & ~0x7FL) != 0) {
            out.writeByte((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.writeByte((int) v);
    }

    /** A non-negative count or code of the handshake: a compact int. */
    public void writeNumber(int value) throws IOException {
        writeCompactInt(value);
    }

    public void write(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    public void writeString(String value) throws IOException {
        if (value == null) {
            writeCompactInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeCompactInt(bytes.length);
        out.write(bytes);
    }

    public void writeObject(Object value) throws IOException {
        if (value == null) {
            writeCompactInt(0);
            return;
        }
        TypeRegistry.TypeDescriptor descriptor = registry.getDescriptor(value);
        if (descriptor == null) {
            throw new InvalidObjectException("Unregistered type " + value.getClass().getName());
        }
        if (descriptor.version > getProtocolVersion()) {
            throw new InvalidObjectException("Type " + value.getClass().getName() + " needs protocol version " + descriptor.version + ", stream has " + getProtocolVersion());
        }
        writeCompactInt(descriptor.id);
        if (!descriptor.isEnum) {
            ((MessageHandler) value).onMessageSent(this);
        }
    }

    public void flush() throws IOException {
        out.flush();
    }
}
