/*
 * Implements a file handle over a RandomAccessFile. Every operation is synchronized because each
 * read and write first seeks the shared file pointer.
 */
package app.core

import java.io.RandomAccessFile

internal class RandomAccessFileHandle(
    readOnly: Boolean,
    val randomAccessFile: RandomAccessFile
) : BaseFileHandle(readOnly) {
    @Synchronized
    override fun close() {
        randomAccessFile.close()
    }

    @Synchronized
    override fun sync2() {
        randomAccessFile.fd.sync()
    }

    @Synchronized
    override fun read(fileOffset: Long, destination: ByteArray, offset: Int, length: Int): Int {
        randomAccessFile.seek(fileOffset)
        var readBytes = 0
        while (readBytes < length) {
            val count = randomAccessFile.read(destination, offset + readBytes, length - readBytes)
            if (count != -1) readBytes += count
            else {
                if (readBytes == 0) {
                    return -1
                } else {
                    break
                }
            }
        }
        return readBytes
    }

    @Synchronized
    override fun size(): Long {
        return randomAccessFile.length()
    }

    @Synchronized
    override fun write(fileOffset: Long, source: ByteArray, offset: Int, length: Int) {
        randomAccessFile.seek(fileOffset)
        randomAccessFile.write(source, offset, length)
    }
}
