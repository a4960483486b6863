/*
 * Wraps connection streams with a given compression method, and lists decompressed entries for a
 * method as a raw List.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.util.List;

public interface ZipCodec {
    ConnectionStreams compress(ConnectionStreams connection, CompressionMethod compressionMethod);

    List decompressEntries(CompressionMethod compressionMethod);
}
