/*
 * Formats a file for messages as "file -> target: message" and leaves out each part whose argument
 * is null; e.g. (a.txt, null, "gone") gives "a.txt: gone".
 */
package app.core

import java.io.File

object FileDescriptions {
    fun describe(file: File, target: File?, message: String?): String = StringBuilder().apply {
        append(file.toString())
        if (target != null) {
            append(" -> $target")
        }
        if (message != null) {
            append(": $message")
        }
    }.toString()
}
