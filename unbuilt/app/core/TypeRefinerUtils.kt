package app.core

val typeRefinerTag = CapabilityKey("KotlinTypeRefiner")

/**
 * Refines each of the given [types] with this refiner.
 */
fun kotlin.reflect.jvm.internal.impl.types.checker.c.refineTypes(
    types: Iterable<KotlinType>,
): List<KotlinType> {
    // Returns one refined type per input, in the same order.
    return types.map { h_3(it) }
}
