package app.core

/**
 * Returns the fragments for a package name; the result may contain nulls.
 */
interface PackageFragmentProvider {
    fun loadPackageFragments(packageFqName: String): List<Any?>
    
    /**
     * Провайдер по умолчанию, одинаковый для любого пакета.
     */
    object EmptyPackageFragmentProvider : PackageFragmentProvider {
        // Returns an empty list for every package name.
        override fun loadPackageFragments(packageFqName: String): List<Any?> = Lists.empty()
    }
}
