/*
 * Reads and writes an encryption type and its session key in a fixed order: the type's ordinal as
 * a number, then the key length as a number, then the key bytes. read calls readType and then
 * readSessionKey, which mirrors writeTo, so both sides must agree on field order and on the
 * ordinal order of EncryptionType. A decoded NONE type always becomes the shared EMPTY instance,
 * and any key bytes sent with it are discarded.
 */
package app.core;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Holds an encryption type together with its session key.
 */
public class EncryptionOption {
    /**
     * Shared result that read returns whenever the decoded type is NONE.
     */
    public static final EncryptionOption EMPTY = new EncryptionOption(EncryptionType.NONE, new byte[0]);

    /**
     * The values() array is cached so that readType can map an ordinal back to a constant without
     * copying the array on each call.
     */
    public static final EncryptionType[] TYPES = EncryptionType.values();

    /**
     * Caps the buffer allocated before any bytes arrive, so a large declared size does not reserve
     * its full length up front.
     */
    private static final int READ_CHUNK_SIZE = 4096;

    /**
     * Reads the key length and then that many bytes, in chunks of at most READ_CHUNK_SIZE. A
     * negative length throws, and zero returns an empty array without reading further.
     */
    public static byte[] readSessionKey(DataReader protocolInStream) throws IOException {
        int sessionKeySize = protocolInStream.readNumber();

        if (sessionKeySize < 0) {
            throw new IOException("Cannot read session key: invalid size " + sessionKeySize);
        }
        if (sessionKeySize == 0) {
            return new byte[0];
        }

        int chunkSize = Math.min(sessionKeySize, READ_CHUNK_SIZE);
        ByteArrayOutputStream sessionKey = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = sessionKeySize;
        while (remaining > 0) {
            // Full chunks reuse one buffer, and the last partial read gets an exact-size array;
            // for example, a 5000-byte key is read as 4096 bytes and then 904.
            byte[] part = remaining >= chunk.length ? chunk : new byte[remaining];
            int r = protocolInStream.read(part);
            // A read that returns fewer bytes than requested, or -1, fails the whole call instead
            // of retrying.
            if (r != part.length) {
                // Counts the bytes received so far plus this partial read, treating a negative r
                // as zero; for example, size 5000 with a second read of 100 reports 4096 + 100 =
                // 4196.
                int available = sessionKeySize - remaining + Math.max(r, 0);
                throw new IOException("Cannot read session key: asked to read " + sessionKeySize + " bytes but only " + available + " available");
            }
            sessionKey.write(part, 0, r);
            remaining -= r;
        }

        return sessionKey.toByteArray();
    }

    /**
     * Any out-of-range ordinal, including a negative one, decodes to NONE instead of throwing.
     */
    public static EncryptionType readType(DataReader protocolInStream) throws IOException {
        int ordinal = protocolInStream.readNumber();

        if (ordinal < 0 || ordinal >= TYPES.length) {
            return EncryptionType.NONE;
        }

        return TYPES[ordinal];
    }

    public final EncryptionType type;

    public final byte[] sessionKey;

    /**
     * Both arguments must be non-null; the key array is stored without copying.
     */
    public EncryptionOption(EncryptionType type, byte[] sessionKey) {
        this.type = Objects.requireNonNull(type);
        this.sessionKey = Objects.requireNonNull(sessionKey);
    }

    /**
     * The key is consumed even for NONE, so the stream stays aligned with the layout writeTo
     * produces.
     */
    public static EncryptionOption read(DataReader protocolInStream) throws IOException {
        EncryptionType type = readType(protocolInStream);
        byte[] sessionKey = readSessionKey(protocolInStream);

        if (type != EncryptionType.NONE) {
            return new EncryptionOption(type, sessionKey);
        } else {
            return EMPTY;
        }
    }

    public EncryptionType getType() {
        return type;
    }

    /**
     * The key bytes are skipped when the length is zero, which matches the early return in
     * readSessionKey.
     */
    public void writeTo(DataWriter protocolOutStream) throws IOException {
        protocolOutStream.writeNumber(type.ordinal());
        protocolOutStream.writeNumber(sessionKey.length);
        if (!(sessionKey.length <= 0)) {
            protocolOutStream.write(sessionKey);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // the base class.
        if (o == null || getClass() != o.getClass()) return false;

        EncryptionOption that = (EncryptionOption) o;

        // Compares keys by content, not by reference.
        if (!Arrays.equals(sessionKey, that.sessionKey)) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + Arrays.hashCode(sessionKey);
        return result;
    }

    @Override
    public String toString() {
        // Never prints the key bytes; it shows "none" for an empty key and "***" otherwise.
        return "EncryptionOption{" +
            "type=" + type +
            ", sessionKey=" + (sessionKey.length == 0 ? "none" : "***") +
            '}';
    }
}
