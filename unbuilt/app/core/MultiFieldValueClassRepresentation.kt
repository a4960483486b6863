/*
 * Holds the names and types of a multi-field value class's underlying properties. They are indexed
 * once into nameToTypeMap, so matchesKey is a map lookup; for a repeated name, toMap keeps the
 * last type.
 */
package app.core

class MultiFieldValueClassRepresentation(
    val underlyingPropertyNamesToTypes: List<Pair<Name, Any>>
) : Mappable(null) {

    val nameToTypeMap: Map<Name, Any> = underlyingPropertyNamesToTypes.toMap()

    override fun matchesKey(name: Name): Boolean {
        return nameToTypeMap.containsKey(name)
    }

    override fun toString(): String = "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
}
