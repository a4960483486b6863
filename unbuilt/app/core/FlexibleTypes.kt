/*
 * Extensions that unwrap a KotlinType before classifying it. A simple type serves as both its own
 * lower and upper bound.
 */
package app.core

/**
 * Throws ClassCastException when the unwrapped type is not flexible.
 */
public fun KotlinType.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

public fun KotlinType.isFlexible(): Boolean = unwrap() is FlexibleType

public fun KotlinType.lowerBound(): SimpleType = when (val t = unwrap()) {
    is FlexibleType -> t.lowerBound
    is SimpleType -> t
}

public fun KotlinType.upperBound(): SimpleType = when (val t = unwrap()) {
    is FlexibleType -> t.upperBound
    is SimpleType -> t
}
