package app.core;

/**
 * What a client states about itself in every handshake, and the encryption it asks for.
 */
public class HandshakeSettings {
    public final ClientInfo clientInfo;
    public final EncryptionSettings encryption;

    public HandshakeSettings(ClientInfo clientInfo, EncryptionSettings encryption) {
        this.clientInfo = clientInfo;
        this.encryption = encryption;
    }

    public HandshakeSettings(ClientInfo clientInfo) {
        this(clientInfo, EncryptionSettings.DEFAULT);
    }
}
