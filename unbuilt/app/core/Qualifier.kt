/*
 * Wraps a string whose equality, hash code and text form all come from that string alone.
 */
package app.core

class Qualifier(override val value: String) : ValueProvider {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Qualifier) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value
}
