/*
 * Declares name-based lookups for contributed functions and variables plus the name sets a member
 * scope exposes, along with a default name filter and an empty scope whose name sets are all
 * empty.
 */
package app.core

interface DescriptorHolder : MemberScope2 {
    fun getContributedFunctions(name: Name, location: LookupLocation): Collection<*>

    fun getFunctionNames(): Set<Name>

    fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor2>

    fun getVariableNames(): Set<Name>

    fun getClassifierNames(): Set<Name>

    companion object DefaultFilters {
        // The chain from acceptAll through invoke to acceptName always returns true, so this
        // filter lets every name through.
        val acceptAll: (Name) -> Boolean = { invoke(it) }

        fun acceptName(name: Name): Boolean {
            return true
        }

        fun invoke(name: Name): Boolean {
            return acceptName(name)
        }
    }

    object EmptyMemberScope : AbstractScope() {
        override fun getFunctionNames(): Set<Name> = Sets.emptySet()

        override fun getVariableNames(): Set<Name> = Sets.emptySet()

        override fun getClassifierNames(): Set<Name> = Sets.emptySet()
    }

}
