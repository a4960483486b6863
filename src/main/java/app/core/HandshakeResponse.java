/*
 * Carries the handshake outcome in both directions. writeTo sends a boolean flag and then either
 * the compression method and encryption option, or the error's code ordinal and description, and
 * then flushes. readFrom reads the flag and rebuilds the matching variant. Each constructor sets
 * exactly one side, so error is null exactly when the handshake was accepted.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.io.IOException;

/**
 * The server's answer to a {@link HandshakeRequest}: a boolean accepted, then either the chosen
 * compression method and encryption option, or the {@link HandshakeError} (code, description).
 */
public class HandshakeResponse {
    public final CompressionMethod compression;
    public final EncryptionOption encryption;
    public final HandshakeError error;

    public HandshakeResponse(CompressionMethod compression, EncryptionOption encryption) {
        this.compression = compression;
        this.encryption = encryption;
        this.error = null;
    }

    public HandshakeResponse(HandshakeError error) {
        this.compression = null;
        this.encryption = null;
        this.error = error;
    }

    public boolean isAccepted() {
        return error == null;
    }

    public void writeTo(DataWriter out) throws IOException {
        out.writeBoolean(isAccepted());
        if (isAccepted()) {
            compression.writeTo(out);
            encryption.writeTo(out);
        } else {
            // The code is sent as its enum ordinal, so reordering that enum's constants changes
            // the number on the wire.
            out.writeInt(error.code.ordinal());
            out.writeString(error.description);
        }
        // Flushing pushes the buffered bytes to the underlying output before the method returns.
        out.flush();
    }

    public static HandshakeResponse readFrom(DataReader in) throws IOException {
        if (!in.readBoolean()) {
            return new HandshakeResponse(HandshakeError.readFrom(in));
        }
        CompressionMethod compression = CompressionMethod.readFrom(in);
        // A null here means the value read matched no known compression method, so reading stops
        // instead of building an accepted response with no compression.
        if (compression == null) {
            throw new IOException("Server chose an unknown compression method");
        }
        return new HandshakeResponse(compression, EncryptionOption.read(in));
    }

    @Override
    public String toString() {
        return isAccepted() ? "HandshakeResponse{compression=" + compression + ", encryption=" + encryption + "}"
                : "HandshakeResponse{" + error + "}";
    }
}
