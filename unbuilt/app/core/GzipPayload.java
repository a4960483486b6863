/*
 * Wraps a named byte array as a ResponseSource. openStream exposes the raw bytes, and toResponse
 * gzips them into a Report.Payload.LogFile whose filename is key. Both return null when the data
 * is null or empty, and toResponse also returns null when compression throws IOException.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzipPayload implements ResponseSource {

    public final String key;
    public final String mimeType;
    public final byte[] data;

    public GzipPayload(String str, String str2, byte[] bArr) {
        this.key = str;
        this.mimeType = str2;
        this.data = bArr;
    }

    @Override
    public Report.Payload.LogFile toResponse() {
        byte[] gzip = gzip();
        if (gzip == null) {
            return null;
        }
        return Report.Payload.LogFile.builder().setContents(gzip).setFilename(this.key).build();
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public InputStream openStream() {
        if (isEmpty()) {
            return null;
        }
        // The stream reads the stored array directly, so changes made to the array later show
        // through.
        return new ByteArrayInputStream(this.data);
    }

    public final byte[] gzip() {
        if (isEmpty()) {
            return null;
        }
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            gZIPOutputStream.write(this.data);
            // Writes the gzip trailer before toByteArray copies the buffer; the streams close only
            // after the return value is taken, so without it the copied bytes would lack the end
            // of the stream.
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException unused) {
            return null;
        }
    }

    public final boolean isEmpty() {
        byte[] bArr = this.data;
        // Treats a null array and a zero-length array alike, so both callers return null for
        // either.
        return bArr == null || bArr.length == 0;
    }
}
