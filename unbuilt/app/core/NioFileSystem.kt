/*
 * Implements file operations over java.nio. Moves are atomic and replace the target. Metadata
 * reads describe a path without following symlinks, and a missing or unreadable path gives null.
 */
package app.core

import app.core.StoragePath.Companion.toStoragePath

internal open class NioFileSystem : BaseFileSystem() {
    /**
     * An existing target is replaced. A missing source surfaces as FileNotFoundException, and an
     * unsupported atomic move surfaces as a plain IOException.
     */
    override fun atomicMove(source: StoragePath, target: StoragePath) {
        try {
            java.nio.file.Files.move(
                source.nioPath(), target.nioPath(),
                java.nio.file.StandardCopyOption.ATOMIC_MOVE,
                java.nio.file.StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: java.nio.file.NoSuchFileException) {
            throw java.io.FileNotFoundException(e.message)
        } catch (_: UnsupportedOperationException) {
            throw java.io.IOException("atomic move not supported")
        }
    }

    override fun metadataOrNull(path: StoragePath): PathMetadata? = readMetadata(path.nioPath())

    fun readMetadata(nioPath: java.nio.file.Path): PathMetadata? {
        val attributes: java.nio.file.attribute.BasicFileAttributes
        try {
            // NOFOLLOW_LINKS makes a symlink report its own attributes, so isSymbolicLink can be
            // true.
            attributes = java.nio.file.Files.readAttributes(
                nioPath,
                java.nio.file.attribute.BasicFileAttributes::class.java,
                java.nio.file.LinkOption.NOFOLLOW_LINKS
            )
        } catch (_: java.nio.file.FileSystemException) {
            // Any FileSystemException, including a missing file, yields no metadata rather than an
            // error.
            return null
        }
        // Only symlinks get a target, read from the link itself without resolving it further.
        val symlinkTarget = if (attributes.isSymbolicLink)
            java.nio.file.Files.readSymbolicLink(nioPath) else null

        return PathMetadata(
            isRegularFile = attributes.isRegularFile,
            isDirectory = attributes.isDirectory,
            symlinkTarget = symlinkTarget?.toStoragePath(),
            size = attributes.size(),
            createdAtMillis = attributes.creationTime()?.let { toEpochMillis(it) },
            lastModifiedAtMillis = attributes.lastModifiedTime()?.let { toEpochMillis(it) },
            lastAccessedAtMillis = attributes.lastAccessTime()?.let { toEpochMillis(it) }
        )
    }

    /**
     * A time of exactly zero millis is treated as unset, so a timestamp at the epoch start gives
     * null.
     */
    fun toEpochMillis(time: java.nio.file.attribute.FileTime): Long? {
        val millis = time.toMillis()
        return if (millis == 0L) null else millis
    }

    override fun toString(): String = "NioSystemFileSystem"
}
