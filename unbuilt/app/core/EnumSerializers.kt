/*
 * Builds enum serializers, optionally with a descriptor that carries custom element names and
 * per-element and class annotations.
 */
package app.core

object EnumSerializers {
    fun createEnumDescriptor(
        serialName: String,
        enumValues: Array<out Enum<*>>,
        elementNames: Array<String?>,
        elementAnnotations: Array<Array<Annotation>?>,
        headerAnnotations: Array<Annotation>?
    ): Described {
        val generatedSerialDescriptor = GeneratedSerialDescriptor(serialName, enumValues.size)

        headerAnnotations?.let {
            for (it2 in headerAnnotations) {
                generatedSerialDescriptor.addClassAnnotation(it2)
            }
        }

        val annotations = elementAnnotations
        val iterator = enumValues.iterator()
        var index = 0
        // index pairs each constant with its slot in elementNames and elementAnnotations. A null
        // entry, or an array shorter than enumValues, falls back to the constant's name and no
        // annotations. For example, names [null, "b"] on constants A and B give elements "A" and
        // "b".
        iterator.forEach {
            val i = index
            index++

            generatedSerialDescriptor.addElement(elementNames.getOrNull(i) ?: it.name)
            annotations.getOrNull(i)?.let { annotations ->
                for (annotation in annotations) {
                    generatedSerialDescriptor.addElementAnnotation(annotation)
                }
            }
        }

        return EnumSerializer(serialName, enumValues, generatedSerialDescriptor)
    }

    fun createSimpleEnumDescriptor(
        serialName: String,
        enumValues: Array<out Enum<*>>
    ): Described = EnumSerializer(serialName, enumValues)
}
