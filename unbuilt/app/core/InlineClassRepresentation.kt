package app.core

/**
 * Representation of an inline class through its underlying property.
 *
 * @param underlyingPropertyName the name of underlying property of inline class
 * @param underlyingType the underlying type of inline class
 */
class InlineClassRepresentation(
    val underlyingPropertyName: Name,
    val underlyingType: TypeMarker
) : Mappable() {
    /**
     * Matching looks only at the underlying property name; the underlying type plays no part in
     * the key.
     */
    override fun matchesKey(key: Name): Boolean = underlyingPropertyName == key

    override fun toString(): String =
        "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
