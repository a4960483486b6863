package app.core;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/** Gzip file utilities. */
public abstract class GzipUtils {

    /**
     * Writes the stream gzipped to the given file; does nothing for a null stream.
     *
     * @param file target file
     * @throws IOException
     */
    public static void writeGzipStream(InputStream inputStream, File file) throws IOException {
        if (inputStream == null) {
            return;
        }
        // Copies in 8 KiB chunks, so memory use stays fixed whatever the stream size.
        byte[] buffer = new byte[8192];
        GZIPOutputStream gzipStream = null;
        try {
            // Creates or truncates the target file.
            gzipStream = new GZIPOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                // A read of -1 means end of stream; a read of 0 also stops the copy.
                if (read <= 0) {
                    break;
                }
                gzipStream.write(buffer, 0, read);
            }
            // Writes the gzip trailer before the stream is closed.
            gzipStream.finish();
        } finally {
            // Closes the gzip and file streams even on failure; the input stream stays open for
            // the caller.
            CommonUtils.g(gzipStream);
        }
    }

    /**
     * Writes each entry's stream gzipped into the destination directory; entries that fail are skipped.
     *
     * @param destinationDir destination directory
     * @param list list of entries
     */
    public static void writeGzipEntries(File destinationDir, List list) {
        // Entries whose stream is null are skipped; an IOException skips only that entry, so the
        // rest are still written.
        for (GzipEntry entry : (List<GzipEntry>) list) {
            InputStream inputStream = null;
            try {
                inputStream = entry.getStream();
                if (inputStream != null) {
                    File file = new File(destinationDir, entry.getName());
                    writeGzipStream(inputStream, file);
                }
            } catch (IOException ignored) {
            } finally {
                // Each entry's input stream is closed here, including after a failure.
                CommonUtils.g(inputStream);
            }
        }
    }
}
