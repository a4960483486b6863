/*
 * Holds a type as its classifier, its argument list and an optional outer type. Following
 * outerType walks out through enclosing types until it reaches null.
 */
package app.core

class ArgumentedType(
    val classifierDescriptor: PositionSource,
    val arguments: List<Any>,
    val outerType: ArgumentedType?
)
