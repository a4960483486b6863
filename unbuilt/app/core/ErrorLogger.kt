/*
 * Writes each accepted text to standard error after MessageFormatter formats it.
 */
package app.core

internal class ErrorLogger : StringConsumer {
    override fun accept(text: String) {
        System.err.println(MessageFormatter.format(text))
    }
}
