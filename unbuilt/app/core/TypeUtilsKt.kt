/*
 * Swaps the annotations attribute on TypeAttributes and converts Annotations to attributes.
 */
package app.core

fun TypeAttributes.withAnnotations(newAnnotations: Annotations): TypeAttributes {
    // Same instance: returns this unchanged.
    if (this.annotations() === newAnnotations) {
        return this
    } else {
        // Removes any old annotations attribute, then adds a holder only for non-empty
        // annotations, so empty ones leave none.
        val updated = this.annotationsAttribute()?.let { this.removeAttribute(it) }
        val converted = updated ?: this
        return if (newAnnotations.iterator().hasNext()) {
            converted.addAttribute(AnnotationsHolder(newAnnotations))
        } else if (!newAnnotations.isEmpty()) {
            converted.addAttribute(AnnotationsHolder(newAnnotations))
        } else {
            converted
        }
    }
}
fun Annotations.annotatedType(): TypeAttributes = DefaultAttributeTranslator.convert(this)
