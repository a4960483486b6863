/*
 * Lists one package's direct sub-packages in a module as descriptors and exposes no classifier
 * names.
 */
package app.core

/**
 * Scope that contains descriptors of direct sub-packages of given package.
 */
open class SubpackagesScope(
    private val moduleDescriptor: ModuleDescriptor,
    private val fqName: ClassScope
) : AbstractScope() {
    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<ScriptDescriptor> {
        // Returns nothing unless the filter accepts packages, and the root also gives nothing when
        // top-level packages are excluded.
        if (!kindFilter.acceptsKinds(DescriptorKindFilter.packagesMask)) return emptyList()
        if (fqName.isRoot() && kindFilter.excludes
                .contains(DescriptorKindExclude.TopLevelPackages)
        ) return emptyList()

        return moduleDescriptor.getSubPackagesOf(fqName, nameFilter).mapNotNull { subFqName ->
            val name = subFqName.shortName()
            // The name filter is checked again on each short name after the module lookup.
            if (!nameFilter(name)) return@mapNotNull null
            getSubPackage(name)
        }
    }

    override fun getClassifierNames(): Set<Name> = emptySet()

    fun getSubPackage(name: Name): ScriptDescriptor? {
        // Special names never map to a sub-package.
        if (name.isSpecial) return null
        // Empty packages give null, so mapNotNull drops them from the listing.
        return moduleDescriptor.getPackage(fqName.child(name)).takeUnless(ScriptDescriptor::isEmpty)
    }

    override fun toString(): String = "subpackages of $fqName from $moduleDescriptor"
}
