package app.core;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateParsingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Opens a connection for a session spec and agrees on how to talk over it. The client writes a
 * {@link HandshakeRequest} (on the raw stream, before any chunking) and reads a
 * {@link HandshakeResponse}; a refusal becomes {@link ClientRejectedException}. After that the
 * connection is a {@link StreamTransport} with the chosen compression and the spec's registry.
 * The checksum is {@link #checksum(TypeRegistry)}, so both ends know they share one type table.
 */
public class Handshaker {
    public static final int REQUEST_FORMAT = 2;

    public final HandshakeSettings settings;

    public Handshaker(HandshakeSettings settings) {
        this.settings = settings;
    }

    public Transport handshake(SessionSpec spec)
            throws IOException, ClientRejectedException, ConfigurationException, CertificateParsingException {
        if (settings.encryption.type != EncryptionType.NONE) {
            throw new ConfigurationException("Encryption " + settings.encryption.type + " is not supported by this client");
        }
        ConnectionSpec connection = spec.connectionSpec;
        TypeRegistry registry = connection.registry;
        List<CompressionMethod> compression = connection.compression
                ? Arrays.asList(CompressionMethod.ZLIB, CompressionMethod.NONE)
                : Collections.singletonList(CompressionMethod.NONE);
        HandshakeRequest request = new HandshakeRequest(compression,
                Collections.singletonList(EncryptionOption.EMPTY), connection.apiVersion,
                checksum(registry), settings.clientInfo);

        ConnectionStreams streams = spec.socketFactory.getCertificate();
        try {
            DataWriter out = new DataWriter(new BufferedOutputStream(streams.getOutputStream()), registry);
            request.writeTo(out);
            out.flush();
            HandshakeResponse response = HandshakeResponse.readFrom(new DataReader(streams.getInputStream(), registry));
            if (!response.isAccepted()) {
                throw new ClientRejectedException(response.error);
            }
            if (!compression.contains(response.compression) || response.encryption.type != EncryptionType.NONE) {
                throw new IOException("Server chose what was not offered: " + response);
            }
            return new StreamTransport(streams, registry, response.compression);
        } catch (IOException | ClientRejectedException | RuntimeException e) {
            try {
                streams.close();
            } catch (IOException ignored) {
                // the attempt has failed already
            }
            throw e;
        }
    }

    /**
     * Reads a request as {@link HandshakeRequest#writeTo} wrote it; for the accepting end.
     */
    public static HandshakeRequest readRequest(DataReader in) throws IOException {
        int format = in.readInt();
        if (format != REQUEST_FORMAT) {
            throw new IOException("Unknown handshake request format " + format);
        }
        String checksum = in.readString();
        int count = in.readInt();
        List<CompressionMethod> compression = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CompressionMethod method = CompressionMethod.readFrom(in);
            if (method != null) {
                compression.add(method);
            }
        }
        count = in.readInt();
        List<EncryptionOption> encryption = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            encryption.add(EncryptionOption.read(in));
        }
        int apiVersion = in.readInt();
        return new HandshakeRequest(compression, encryption, apiVersion, checksum, ClientInfo.readFrom(in));
    }

    /**
     * SHA-1 (hex) over the registry's schema version and its class table (id, name) in id order.
     */
    public static String checksum(TypeRegistry registry) {
        registry.ensureInitialized();
        List<String> entries = new ArrayList<>();
        for (Map.Entry<Class<?>, TypeRegistry.TypeDescriptor> e : TypeRegistry.descriptors.entrySet()) {
            entries.add(String.format("%08d %s", e.getValue().id, e.getKey().getName()));
        }
        Collections.sort(entries);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(Integer.toString(registry.getSchemaVersion()).getBytes(StandardCharsets.UTF_8));
            for (String entry : entries) {
                digest.update(entry.getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
