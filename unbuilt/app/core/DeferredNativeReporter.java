/*
 * Stands in for a native Storage that a DeferredProvider delivers later; the constructor's
 * callback stores it in an atomic reference when it arrives. Until then, reads answer as empty:
 * no-op session files, not open, no entry. writeEntry is handed to the provider instead.
 */
package app.core;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeReporter implements Storage {

    /**
     * Shared placeholder that openEntry returns before the native storage arrives; every one of
     * its file getters gives null.
     */
    public static final NativeSessionFiles noOpFiles = new NoOpSessionFiles();
    public final AtomicReference nativeRef = new AtomicReference<>(null);
    public final DeferredProvider deferred;

    public DeferredNativeReporter(DeferredProvider reporter) {
        deferred = reporter;
        reporter.whenAvailable(
                ad -> {
                    AppLogger.getLogger().debug("Crashlytics native component now available.");
                    // The reference is written from the provider callback and read from other
                    // methods, so AtomicReference makes the stored value visible to those reads.
                    nativeRef.set((Storage) ad.get());
                });
    }

    @Override
    public NativeSessionFiles openEntry(String sessionId) {
        Storage currentStorage = (Storage) nativeRef.get();
        if (currentStorage == null) {
            return noOpFiles;
        }
        return currentStorage.openEntry(sessionId);
    }

    @Override
    public boolean isOpen() {
        Storage currentStorage = (Storage) nativeRef.get();
        return currentStorage != null && currentStorage.isOpen();
    }

    @Override
    public void writeEntry(String sessionId, String sessionName, long startedAtMillis, SessionData data) {
        AppLogger.getLogger().info("Deferring native open session: " + sessionId);
        // Unlike the read methods, this never checks nativeRef; the write is handed to
        // whenAvailable and runs against the storage the provider supplies.
        deferred.whenAvailable(ad -> ((Storage) ad.get()).writeEntry(sessionId, sessionName, startedAtMillis, data));
    }

    @Override
    public boolean containsEntry(String sessionId) {
        Storage currentStorage = (Storage) nativeRef.get();
        return currentStorage != null && currentStorage.containsEntry(sessionId);
    }

    public static final class NoOpSessionFiles implements NativeSessionFiles {
        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public CrashReport.ExitInfo getApplicationExitInfo() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }
    }
}
