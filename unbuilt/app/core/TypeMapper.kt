/*
 * Finds package fragments by name through the abstract findPackage, memoizes results in a
 * storage-manager function, and serves them through the OrderFilter methods. findPackageFragment
 * also fills each fragment it finds with members from components.
 */
package app.core

abstract class TypeMapper(
    val storageManager: ResolverSettings,
    val finder: PackageFinder,
    val moduleDescriptor: ModuleDescriptor
) : OrderFilter {
    
    /**
     * This must be assigned before findPackageFragment runs, because that method passes it to
     * every fragment it finds.
     */
    lateinit var components: Collection2

    private val packageCache: MemoizedNullabilityFunction<ClassScope, PackageFragment?> =
        storageManager.createMemoizedFunction(OwnerFunction(this))

    override fun matches(fqName: ClassScope): Boolean {
        // A name that has already been computed reuses the memoized result; otherwise findPackage
        // is called directly and the result is not stored. The method returns true when no
        // fragment is found.
        val cached = if (packageCache.isComputed(fqName)) packageCache(fqName) else findPackage(fqName)
        return cached == null
    }

    override fun collect(fqName: ClassScope, packageFragments: MutableCollection<in PackageFragment>) {
        packageCache(fqName)?.let { packageFragments.add(it) }
    }

    override fun fetchAll(fqName: ClassScope): List<PackageFragment?> {
        return Lists.listOfNotNull(packageCache(fqName))
    }

    override fun fetchFiltered(
        fqName: ClassScope,
        nameFilter: (Any) -> Boolean
    ): Collection<PackageFragment?> {
        // Returns an empty set for every name and filter.
        return Sets.emptySet()
    }

    abstract fun findPackage(fqName: ClassScope): PackageFragmentBase?

    companion object {
        fun getPackageFragment(filter: TypeMapper, fqName: ClassScope): PackageFragment? {
            return findPackageFragment(filter, fqName)
        }

        fun findPackageFragment(filter: TypeMapper, fqName: ClassScope): PackageFragment? {
            val pkg = filter.findPackage(fqName)
            pkg?.let {
                it.collectPackageMembers(filter.components)
                return it
            }
            return null
        }
    }
}
