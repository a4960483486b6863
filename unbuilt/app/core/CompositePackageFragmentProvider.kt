/*
 * Combines several DataQuery providers behind one OrderFilter and answers each query by asking
 * every provider in list order. Emptiness checks go to PackageFragmentSupport.isEmpty and
 * collection goes to PackageFragmentSupport.collectPackageFragments, while filtered lookups call
 * each provider's own fetchFiltered. collect and fetchAll keep every fragment in provider order,
 * duplicates included. fetchFiltered merges into a HashSet, which drops duplicates and has no
 * defined order.
 */
package app.core

/**
 * Provider implementation that groups multiple [DataQuery] instances.
 */
class CompositePackageFragmentProvider(
    val providers: List<DataQuery>,
    val debugName: String
) : OrderFilter {
    init {
        providers.size
        providers.toSet().size
    }

    /**
     * Returns true only when every provider is reported empty for fqName, and also when there are
     * no providers; the first non-empty provider ends the loop.
     */
    override fun matches(fqName: ClassScope): Boolean {
        val iterable: Iterable<DataQuery> = providers
        if (iterable is Collection<*> && (iterable as Collection<*>).isEmpty()) {
            return true
        }
        for (provider in iterable) {
            if (!PackageFragmentSupport.isEmpty(
                    provider,
                    fqName,
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Appends into the caller's collection without clearing it first.
     */
    override fun collect(
        fqName: ClassScope,
        packageFragments: MutableCollection<Any?>
    ) {
        for (provider in providers) {
            PackageFragmentSupport.collectPackageFragments(
                provider,
                fqName,
                packageFragments,
            )
        }
    }

    override fun fetchAll(fqName: ClassScope): List<Any?> {
        val list: MutableList<Any?> = ArrayList<Any?>()
        for (provider in providers) {
            PackageFragmentSupport.collectPackageFragments(
                provider,
                fqName,
                list,
            )
        }
        // Returns a copy, so later changes to the accumulator do not reach the caller.
        return list.toList()
    }

    override fun fetchFiltered(
        fqName: ClassScope,
        nameFilter: (Name) -> Boolean
    ): Collection<Any?> {
        val collection = HashSet<Any?>()
        for (provider in providers) {
            collection.addAll(
                provider.fetchFiltered(
                    fqName,
                    nameFilter,
                ),
            )
        }
        return collection
    }

    override fun toString(): String {
        return debugName
    }
}
