/*
 * Accepts non-nullable primitive or unsigned types, plus string types even when nullable, since &&
 * binds before ||.
 */
package app.core

internal fun KotlinType.isSelectable(): Boolean {
    return (isPrimitiveType() || isUnsignedType()) && !isNullableType() || isString()
}
