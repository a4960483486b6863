/*
 * Throwable helpers: one attaches a suppressed exception unless it is the receiver itself, and the
 * other renders the full stack trace as a string.
 */
package app.core

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedException(exception: Throwable) {
  if (this !== exception) {
    platformImplementations.addSuppressed(this, exception)
  }
}

fun Throwable.stackTraceToString(): String {
  val sw = StringWriter()
  val pw = PrintWriter(sw)
  printStackTrace(pw)
  // The buffered writer must be flushed before reading, or the returned text may be incomplete.
  pw.flush()
  return sw.toString()
}
