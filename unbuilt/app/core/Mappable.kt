/*
 * Holds an inline or multi-field value class shape whose type markers map can rewrite: property
 * names are kept and each type goes through transform.
 */
package app.core

internal sealed class Mappable<out Marker : TypeMarker> {
    abstract fun matchesKey(key: Name): Boolean

    /**
     * The when must cover both subclasses; adding one needs a branch here.
     */
    inline fun <UnboxedMarker : TypeMarker> map(transform: (Marker) -> UnboxedMarker): Mappable<UnboxedMarker> =
        when (this) {
            is InlineClassRepresentation<Marker> ->
                InlineClassRepresentation(
                    underlyingPropertyName,
                    transform(underlyingType),
                )

            is MultiFieldValueClassRepresentation<Marker> ->
                MultiFieldValueClassRepresentation(
                    underlyingPropertyNamesToTypes.map { it.first to transform(it.second) },
                )
        }
}
