package app.core

/**
 * True for a marker type, directly or one wrapper level deep.
 */
internal fun isSimpleLiteral(sy: KotlinType): Boolean {
    val unwrapped = sy.unwrap()
    // also matches a marker type held inside a wrapper type
    return unwrapped is MarkerType || unwrapped is WrapperType && unwrapped.wrapped is MarkerType
}

internal fun isInlineValue(sy: KotlinType): Boolean = sy.isInlineClass()
