/*
 * Reads and replaces the abbreviation on types. getAbbreviation yields secondaryModel only for a
 * ScreenModelSource. replaceAbbreviation unwraps a ScreenModelSource to its primaryModel and
 * returns the receiver unchanged when the replacement is null or equal to it. Otherwise it wraps
 * an AnnotatedType or TypeAlias receiver together with the replacement.
 */
package app.core

fun KotlinType.getAbbreviation(): KotlinType? {
    return when (this) {
        is ScreenModelSource -> secondaryModel
        else -> null
    }
}

fun TypeConstructor.withAbbreviation(origin: KotlinType): TypeConstructor {
    return replaceAbbreviation(origin.getAbbreviation())
}

fun TypeConstructor.withTransformedAbbreviation(
    origin: KotlinType,
    transform: (KotlinType) -> KotlinType
): TypeConstructor {
    // When there is no abbreviation, transform is not called and null goes to replaceAbbreviation.
    val replacement = origin.getAbbreviation()?.let(transform)
    return replaceAbbreviation(replacement)
}

fun TypeConstructor.replaceAbbreviation(replacement: KotlinType?): TypeConstructor {
    return when (this) {
        is ScreenModelSource -> primaryModel.replaceAbbreviation(replacement)
        else -> if (replacement == null || replacement == this) this else when (this) {
            is AnnotatedType -> AbbreviatedAnnotatedType(this, replacement)
            is TypeAlias -> AbbreviatedTypeAlias(this, replacement)
        }
    }
}
