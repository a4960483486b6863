/*
 * A descriptor of kind NamedObject.LoadingState whose element descriptors are built lazily, one
 * per element, each named "<name>.<element name>". Equality and hashing go by name and element
 * names: equals compares names from DescriptorNameCache, while hashCode and toString read
 * DescriptorAnnotations.elementNames.
 */
package app.core

class GeneratedSerialDescriptor(name: String, elementsCount: Int) : BaseSerialDescriptor(name, elementsCount = elementsCount) {
    override val kind: DescriptorKind = NamedObject.LoadingState


    /**
     * Built on first access; getElementDescriptor indexes it directly, so an index outside 0 until
     * elementsCount throws ArrayIndexOutOfBoundsException.
     */
    val elementDescriptors: Array<TypeDescriptor> by lazy { createElementDescriptors(elementsCount,name,this)}

    companion object {
        private fun createElementDescriptors(elementsCount: Int, name: String,generatedSerialDescriptor: GeneratedSerialDescriptor
        ): Array<TypeDescriptor> {
            return Array(elementsCount) { index ->
                buildDescriptor("${name}.${generatedSerialDescriptor.getElementName(index)}",ScreenState.Closed.instance)
            }
        }
    }

    override fun getElementDescriptor(index: Int): TypeDescriptor {
        return elementDescriptors[index]
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is TypeDescriptor) return false
        // A descriptor of any other kind is unequal even when its name matches.
        return if(other.kind != NamedObject.LoadingState) {
            false
        } else if(this.name != other.name) {
            false
        } else if (DescriptorNameCache.namesOf(this) != DescriptorNameCache.namesOf(other)) {
            false
        } else true

    }


    override fun hashCode(): Int {
        val nameHash = this.name.hashCode()
        var result = 1
        // Folds the element names in order with factor 31, a null name counting as 0, then mixes
        // in the name hash.
        for (ann in DescriptorAnnotations.elementNames(this)) {
            result = result * 31 + (ann?.hashCode() ?: 0)
        }
        return nameHash * 31 + result
    }

    override fun toString(): String {
        return DescriptorAnnotations.elementNames(this).joinToString(separator = ", ", prefix = "$name(", postfix = ")")
    }
}
