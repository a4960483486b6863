/*
 * Wraps a string; toString returns it unchanged, so the value prints bare.
 */
package app.core

class DisplayName(val value: String) {
    override fun toString() = value
}
