package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * A {@link Transport} over a handshaken connection, used by both ends. Each message is one chunk
 * of {@link ChunkedOutputStream} (4-byte big-endian length, then the body); the body is the
 * message as {@link DataWriter#writeObject} writes it, deflated as one ZLIB stream when the
 * handshake chose {@link CompressionMethod#ZLIB}.
 */
public class StreamTransport implements Transport {
    public final ConnectionStreams connection;
    public final TypeRegistry registry;
    public final CompressionMethod compression;
    public final ChunkedInputStream input;
    public final ChunkedOutputStream output;

    public StreamTransport(ConnectionStreams connection, TypeRegistry registry, CompressionMethod compression) {
        this.connection = connection;
        this.registry = registry;
        this.compression = compression;
        this.input = new ChunkedInputStream(connection.getInputStream());
        this.output = new ChunkedOutputStream(new BufferedOutputStream(connection.getOutputStream()));
    }

    @Override
    public Object read() throws IOException {
        while (!input.fillChunk(true)) {
            // an empty chunk carries no message
        }
        byte[] body = new byte[input.available()];
        IoUtils.readFully(input, body, 0, body.length);
        InputStream in = new ByteArrayInputStream(body);
        if (compression == CompressionMethod.ZLIB) {
            in = new InflaterInputStream(in);
        }
        return new DataReader(in, registry).readObject();
    }

    @Override
    public synchronized void write(NodeHandle message) throws IOException {
        output.startChunk();
        if (compression == CompressionMethod.ZLIB) {
            Deflater deflater = new Deflater();
            try {
                DeflaterOutputStream zip = new DeflaterOutputStream(output, deflater);
                new DataWriter(zip, registry).writeObject(message);
                zip.finish();
            } finally {
                deflater.end();
            }
        } else {
            new DataWriter(output, registry).writeObject(message);
        }
        output.endChunk();
    }

    @Override
    public void close() throws IOException {
        connection.close();
    }

    @Override
    public String toString() {
        return "StreamTransport{" + connection + ", api " + registry.getVersion() + ", " + compression + "}";
    }
}
