package app.core

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

internal val slash: ByteString = "/".encodeUtf8()
internal val backslash: ByteString = "\\".encodeUtf8()
private val separators: ByteString = "/\\".encodeUtf8()
internal val dot: ByteString = ".".encodeUtf8()
internal val dotDot: ByteString = "..".encodeUtf8()

public fun resolve(
    base: StoragePath,
    child: StoragePath,
    normalize: Boolean,
): StoragePath {
    // An absolute child, or one with a volume letter, replaces the base entirely.
    if (child.isAbsolute() || child.volumeLetter() != null) {
        return child
    }

    // The base's separator style wins, then the child's, then the platform default.
    val separator = base.findSeparator()
        ?: child.findSeparator()
        ?: parseSeparator(StoragePath.directorySeparator)

    return Buffer()
        .apply {
            write(base.bytes())
            // No separator is added after an empty base, so the result stays relative instead of
            // starting at root.
            if (size() > 0L) {
                write(separator)
            }
            write(child.bytes())
        }
        .let { fromBuffer(it, normalize) }
}

public fun toPath(path: String, normalize: Boolean): StoragePath {
    val buffer = Buffer().writeUtf8(path)
    return fromBuffer(buffer, normalize)
}

internal fun StoragePath.indexOfFirstSeparator(): Int {
    val slashIndex = bytes().lastIndexOf(slash)
    if (slashIndex != -1) {
        return slashIndex
    }
    return bytes().lastIndexOf(backslash)
}

internal fun StoragePath.findSeparator(): ByteString? {
    if (bytes().indexOf(slash) != -1) {
        return slash
    }
    if (bytes().indexOf(backslash) != -1) {
        return backslash
    }
    return null
}

internal fun StoragePath.checkDotDotRoot(): Boolean {
    if (bytes().endsWith(dotDot)) {
        if (bytes().size == 2) {
            return true
        }

        if (bytes().rangeEquals(bytes().size - 3, slash, 0, 1)) {
            return true
        }

        if (bytes().rangeEquals(bytes().size - 3, backslash, 0, 1)) {
            return true
        }
    }

    return false
}

/**
 * Examples: "/a" gives 1, "C:\x" gives 3, "a/b" gives -1. For "\\srv\x" the result is 5, the index
 * of the backslash after the server name.
 */
internal fun StoragePath.computeRootLength(): Int {
    if (bytes().size == 0) {
        return -1
    }

    if (bytes()[0] == '/'.code.toByte()) {
        // Root or absolute path.
        return 1
    }
    if (bytes()[0] == '\\'.code.toByte()) {
        // Current drive absolute path, or UNC name.
        if (bytes().size > 2 && bytes()[1] == '\\'.code.toByte()) {
            // UNC name.
            val uncRootDelimiter = bytes().indexOf(backslash, 2)
            if (uncRootDelimiter == -1) {
                // A UNC name with no further backslash is all root.
                return bytes().size
            }
            return uncRootDelimiter
        }
        return 1
    }
    if (bytes().size > 2 && bytes()[1] == ':'.code.toByte() && bytes()[2] == '\\'.code.toByte()) {
        // "C:\".
        val driveLetter = bytes()[0].toInt().toChar()
        if (driveLetter in 'a'..'z' || driveLetter in 'A'..'Z') {
            return 3
        }
    }

    // It's a relative path.
    return -1
}

private fun Buffer.isVolumeRoot(separator: ByteString): Boolean {
    when {
        separator != backslash -> return false
        // Need at least a drive letter and a colon.
        size() < 2L -> return false
        // Check that "C:" starts the buffer.
        get(1L) != ':'.code.toByte() -> return false
        // Check that 'c' is in range "a".."z" or "A".."Z".
        else -> {
            val driveLetter = get(0L).toInt().toChar()
            if (driveLetter in 'a'..'z' || driveLetter in 'A'..'Z') {
                return true
            }
        }
    }

    return false
}

// Reads from buffer and returns a new StoragePath.
public fun fromBuffer(
    buffer: Buffer,
    normalize: Boolean,
): StoragePath {
    val result = Buffer()
    var separator: ByteString? = null
    var rootCount = 0
    // Leading separators are consumed here. The style of the first one decides the separator used
    // in the output.
    while (buffer.rangeEquals(0L, slash) || buffer.rangeEquals(0L, backslash)) {
        val c = buffer.readByte()
        if (separator == null) {
            separator = separatorOfByte(c)
        }
        rootCount++
    }
    // Two or more leading backslashes make it a UNC path.
    val isAbsolute = rootCount >= 2 && separator == backslash
    if (isAbsolute) {
        // Only backslashes count as UNC, so "//a" collapses to "/a".
        result.write(separator!!)
        result.write(separator) // UNC names start with 2 slashes.
    } else if (rootCount > 0) {
        result.write(separator!!)
    } else {
        // No leading separator was found, so the first separator anywhere picks the style.
        val indexOfFirstNonSlash = buffer.indexOfElement(separators)
        if (separator == null) {
            separator = if (indexOfFirstNonSlash == -1L) parseSeparator(StoragePath.directorySeparator) else separatorOfByte(buffer.get(indexOfFirstNonSlash))
        }
        // Check the special case that refers to a volume root.
        if (buffer.isVolumeRoot(separator)) {
            // C: path.
            if (indexOfFirstNonSlash == 2L) {
                // "C:\a" moves "C:\" into the root. "C:a" moves only "C:".
                result.write(buffer, 3L)
            } else {
                result.write(buffer, 2L)
            }
        }
    }
    val isRooted = result.size() > 0L

    val parts = mutableListOf<ByteString>()
    while (!buffer.exhausted()) {
        val index = buffer.indexOfElement(separators)
        val part =
            if (index == -1L) {
                buffer.readByteString() // Grab everything, there are no more separators.
            } else {
                buffer.readByteString(index).apply { buffer.readByte() } // Grab until the next separator, skip separator.
            }

        if (part == dotDot) {
            when {
                // A ".." at the root is dropped: "/../a" becomes "/a".
                isRooted && parts.isEmpty() ->
                    // We've backed up too far, don't remember leading separator.
                    continue

                // A ".." is kept when not normalizing. It is also kept when nothing remains to
                // cancel on a relative path: "../a" stays "../a".
                !normalize ||
                    (!isRooted && (parts.isEmpty() || parts.last() == dotDot)) ->
                    // Save anything else unless normalize=true (then just drop it).
                    parts += part

                (!isAbsolute || parts.size != 1) ->
                    // An normal path component was saved, so just drop the most recent normal component.
                    parts.removeAt(parts.lastIndex)
            }
        } else if (part != dot && part != ByteString.EMPTY) {
            // Save anything else (drop no-op elements).
            parts += part
        }
    }
    for (i in parts.indices) {
        if (i > 0) {
            result.write(separator!!)
        }
        result.write(parts[i])
    }
    // A path that reduces to nothing, such as "a/..", becomes ".".
    if (result.size() == 0L) {
        result.write(dot)
    }
    return StoragePath(result.readByteString())
}

/**
 * Throws for any byte other than '/' or '\'.
 */
private fun separatorOfByte(b: Byte) =
    when (b) {
        '/'.code.toByte() -> slash
        '\\'.code.toByte() -> backslash
        else -> throw IllegalArgumentException("not a directory separator: $b")
    }

internal fun parseSeparator(s: String) =
    when (s) {
        "/" -> slash
        "\\" -> backslash
        else -> throw IllegalArgumentException("not a directory separator: $s")
    }
