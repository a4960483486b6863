/*
 * Pairs a KotlinType with its parent node, forming a chain that ends at a null parent.
 */
package app.core

class TypeNode(
    val type: KotlinType,
    val parent: TypeNode?,
)
