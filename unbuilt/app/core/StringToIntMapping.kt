/*
 * Creates a Mapping that parses strings as decimal ints and throws NumberFormatException on
 * invalid input.
 */
package app.core

fun createStringToIntMapping() = Mapping<String, Int> {
    it.toInt()
}
