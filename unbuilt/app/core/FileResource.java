/*
 * Packages a file on disk as a report file entry. openStream opens the file, getBytesGzipped
 * compresses all its bytes in memory, and build names the entry with contentId. A missing file, a
 * path that is not a regular file, or any read error yields null instead of an entry.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class FileResource implements PayloadSource {
    public final String contentId;
    public final File file;
    public final String label;

    public FileResource(String contentId, String label, File file) {
        this.contentId = contentId;
        this.label = label;
        this.file = file;
    }

    @Override
    public Report.Payload.FileEntry build() {
        // The label plays no part here; the entry's name is contentId.
        byte[] bytesGzipped = getBytesGzipped();
        if (bytesGzipped != null) {
            return Report.Payload.FileEntry.builder().setContents(bytesGzipped).setName(this.contentId).build();
        }
        return null;
    }

    // Reads the whole file and returns it gzip-compressed, or null if it is missing or unreadable.
    private byte[] getBytesGzipped() {
        byte[] buffer = new byte[8192];
        try (InputStream inputStream = openStream();
             ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            // try-with-resources accepts a null resource and skips closing it, so returning here
            // throws nothing.
            if (inputStream == null) {
                return null;
            }
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at the end of the stream. An empty file reaches the else branch
                // on the first pass and still yields a valid, non-null gzip of zero bytes.
                if (read > 0) {
                    gzipOutputStream.write(buffer, 0, read);
                } else {
                    // finish writes the gzip trailer into the byte stream. Taking the array before
                    // this call would give truncated output.
                    gzipOutputStream.finish();
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public InputStream openStream() {
        if (this.file.exists() && this.file.isFile()) {
            try {
                return new FileInputStream(this.file);
            } catch (FileNotFoundException e) {
            }
        }
        return null;
    }
}
