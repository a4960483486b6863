/*
 * Holds a value's text, a quoted flag and an optional serial descriptor. Equality and hashing look
 * only at the flag and the text and ignore the descriptor. toString returns the raw text, or an
 * escaped and quoted form when the flag is set.
 */
package app.core

internal class ConstantValue3(body: Any, quoted: Boolean, serializerDescriptor: SerialDescriptor? = null) : ValueBase() {
    private val body: String
    val quoted: Boolean
    val serializerDescriptor: SerialDescriptor?

    init {
        // Any body is stored as its toString result, so 42 and "42" give the same text and compare
        // equal when their flags match.
        this.body = body.toString()
        this.quoted = quoted
        this.serializerDescriptor = serializerDescriptor
        // A null descriptor passes; a non-null one must be inline, or construction fails.
        require(!(serializerDescriptor != null && !serializerDescriptor.isInline())) { "Failed requirement." }
    }

    override fun getText(): String {
        return body
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares javaClass rather than using is, so a subclass instance is never equal to this
        // class.
        return if (other == null || javaClass != other.javaClass) false else quoted == (other as ConstantValue3).quoted && getText() == other.getText()
    }

    override fun hashCode(): Int {
        var result = quoted.hashCode()
        result = 31 * result + getText().hashCode()
        return result
    }

    override fun toString(): String {
        return if (quoted) {
            val buf = StringBuilder()
            // StringEscaper writes the escaped, quoted text into buf.
            StringEscaper.printQuoted(buf, getText())
            buf.toString()
        } else {
            getText()
        }
    }
}
