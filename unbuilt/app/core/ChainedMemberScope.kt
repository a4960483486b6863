/*
 * Combines the member scopes of several types into one scope built by ScopeProvider. When more
 * than one scope is involved, that scope is wrapped so that looked-up functions, variables and
 * callable descriptors pass through ScopeFilters before being returned. The private constructor
 * leaves createChainedScope as the only way to build one. Each lookup asks the base class first
 * and then filters the result, and getScope returns the wrapped combined scope.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

class ChainedMemberScope private constructor(
    private val message: String,
    private val scope: MemberScope
) : BaseMemberScope() {

    companion object {
        @JvmStatic
        fun createChainedScope(message: String, types: Collection<KotlinType>): MemberScope {
            val scopes = types.map { type ->
                type.memberScope
            }

            val found = ScopeUtils.toScopeList(scopes)
            val createdScope = ScopeProvider.Companion.create(message, found)
            // The wrapper is skipped when ScopeUtils.toScopeList yields at most one scope. For
            // example, three input types reduced to one scope return the plain created scope.
            return if (found.size <= 1) createdScope else ChainedMemberScope(message, createdScope)
        }
    }

    override fun getContributedFunctions(
        name: Name,
        location: LookupLocation
    ): Collection<DeclarationOwner> {
        val functions = super.getContributedFunctions(name, location)
        return ScopeFilters.filter(functions) { it }
    }

    override fun getContributedVariables(
        name: Name,
        location: LookupLocation
    ): Collection<DeclarationOwner> {
        val variables = super.getContributedVariables(name, location)
        return ScopeFilters.filter(variables) { it }
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationOwner> {
        val allDescriptors = super.getContributedDescriptors(kindFilter, nameFilter)

        // Only callable descriptors go through the filter. The others are appended unchanged after
        // them, so callables come first in the result whatever the original order.
        val (callables, others) = allDescriptors.partition { descriptor ->
            descriptor is CallableDescriptor
        }

        // The cast is needed because partition keeps the source element type. The predicate above
        // ensures that every element of callables is a CallableDescriptor.
        @Suppress("UNCHECKED_CAST")
        val filteredCallables = ScopeFilters.filter(callables as Collection<CallableDescriptor>) { it }
        return filteredCallables + others
    }

    override fun getScope(): MemberScope = scope
}
