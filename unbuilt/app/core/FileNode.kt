package app.core

// A file or directory entry together with its child entries
class FileNode(
    val canonicalPath: StoragePath,
    val isDirectory: Boolean = false,
    val comment: String = "",
    val compressedSize: Long = -1L,
    val uncompressedSize: Long = -1L,
    val headerOffset: Long = -1L,
    val compressionMethod: Int = -1,
    val lastModified: Long? = null,

    val crc: Long = -1L
) {
    /**
     * Starts empty and is filled in after construction, so a node's children can be appended while
     * a tree is being built.
     */
    val children: MutableList<FileNode> = mutableListOf()
}
