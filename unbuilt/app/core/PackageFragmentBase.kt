/*
 * Provides a base for package fragments that exposes a scope and collects their members.
 */
package app.core

abstract class PackageFragmentBase(
    fqName: ClassScope,
    val storageManager: ResolverSettings,
    module: ModuleDescriptor
) : PackageFragment(module, fqName) {

    /**
     * Returns true only when the scope is a LazyPackageScope that declares the name; any other
     * scope gives false.
     */
    open fun containsTopLevelName(name: Name): Boolean {
        return memberScope.let { it is LazyPackageScope && it.declaredNames.contains(name) }
    }

    abstract val scope: MemberScope3

    abstract fun collectPackageMembers(dest: Collection2)
}
