/*
 * Records one type alias expansion: the alias, its arguments and the expansion it sits inside.
 * expand pairs each parameter's original with the argument in the same position for
 * findSubstitution to look up, and isWithin walks the outer chain for the given alias.
 */
package app.core

class TypeAliasExpansion private constructor(
        val outer: TypeAliasExpansion?,
        val descriptor: OrderEditorContract,
        val arguments: List<TypeProjection>,
        private val substitutionMap: Map<PropertyGetterDescriptor, TypeProjection>
) {
    companion object {
        fun expand(outer: TypeAliasExpansion?, typeAliasDescriptor: OrderEditorContract, arguments: List<TypeProjection>): TypeAliasExpansion {
            val parameters = typeAliasDescriptor.typeConstructor.parameters
            // zip stops at the shorter list, so unmatched parameters or arguments get no entry.
            val substitutionMap = parameters.map { it.original }.zip(arguments).toMap()
            return TypeAliasExpansion(outer, typeAliasDescriptor, arguments, substitutionMap)
        }
    }

    fun findSubstitution(constructor: TypeCheckable) = (constructor.declarationDescriptor as? PropertyGetterDescriptor)?.let {
        substitutionMap[it]
    }

    fun isWithin(descriptor: OrderEditorContract): Boolean = this.descriptor == descriptor || outer?.isWithin(descriptor) == true
}
