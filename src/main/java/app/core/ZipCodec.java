package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.util.List;

/**
 * Compresses a stream pair and decompresses entries using a chosen compression method.
 */
public interface ZipCodec {
    StreamPair2 compress(StreamPair2 streamPair2, CompressionMethod compressionMethod);

    List decompressEntries(CompressionMethod compressionMethod);
}
