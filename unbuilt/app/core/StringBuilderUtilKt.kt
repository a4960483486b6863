/*
 * Appends each string in argument order and returns the same builder for chaining.
 */
package app.core

fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    value.forEach { append(it) }
    return this
}
