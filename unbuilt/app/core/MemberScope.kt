/*
 * Declares name-based lookups of a scope's properties, functions and names. EmptyMemberScope
 * answers single lookups with null and every set or collection query with an empty result.
 */
package app.core

interface MemberScope {
    fun getPropertyDescriptor(name: Name): ParameterizedItem?

    fun getFunctionDescriptor(name: Name): FunctionDescriptor?

    fun getVariableNames(): Set<Name>

    fun getClassifierNames(): Set<Name>

    fun getFunctionNames(): Set<Name>

    fun getFunctions(name: Name): Collection<FunctionDescriptor>

    object EmptyMemberScope : MemberScope {
        override fun getFunctionNames(): Set<Name> = emptySet()
        override fun getPropertyDescriptor(name: Name): ParameterizedItem? = null
        override fun getFunctionDescriptor(name: Name): FunctionDescriptor? = null
        override fun getVariableNames(): Set<Name> = emptySet()
        override fun getClassifierNames(): Set<Name> = emptySet()
        // Returning List narrows the declared Collection type.
        override fun getFunctions(name: Name): List<FunctionDescriptor> = emptyList()
    }
}
