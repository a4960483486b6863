package app.core

import java.io.File

/**
 * The file a DataStore of the given name is kept in.
 */
class FileResolver(private val resolve: (name: String) -> File) {
    operator fun get(name: String): File = resolve(name)
}
