package app.core

// Returns the unwrapped type only when it is a type class with its flag set.
fun KotlinType.applicableTypeClassOrNull(): TypeClass? {
    return (constructor as? TypeClass)?.takeIf { it.isApplicable }
}

/**
 * Same test as above, but gives false where that gives null.
 */
fun KotlinType.isApplicableTypeClass(): Boolean {
    return (constructor as? TypeClass)?.isApplicable ?: false
}
