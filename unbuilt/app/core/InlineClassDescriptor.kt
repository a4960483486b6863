/*
 * Describes an inline class for serialization as a plugin-generated descriptor with one element,
 * and bases equality on serial names and element kinds.
 */
package app.core

internal class InlineClassDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>,
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {
    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor) return false
        if (serialName != other.serialName) return false
        // Equal only when serial names match, the t() arrays match, the element counts agree and
        // every element pair agrees in serialName and kind.
        if (other.isInline && t().contentEquals(other.t())) {
            if (elementsCount != other.elementsCount) return false
            val count = elementsCount
            for (i in 0 until count) {
                if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
                if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int = super.hashCode() * 31
}
