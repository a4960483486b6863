/*
 * Lets callers choose how a package view is created for a module and name. Default builds a
 * PackageViewDescriptorImpl from the three arguments as given, and the companion holds a named
 * logger value.
 */
package app.core

interface PackageViewDescriptorFactory {
    fun createPackageView(module: ModuleDescriptor, fqName: ClassScope, storageManager: ResolverSettings): ScriptDescriptor

    object Default : PackageViewDescriptorFactory {
        override fun createPackageView(module: ModuleDescriptor, fqName: ClassScope, storageManager: ResolverSettings): ScriptDescriptor =
            PackageViewDescriptorImpl(module, fqName, storageManager)
    }

    companion object {
        val logger: DisplayName = DisplayName("PackageViewDescriptorFactory")
    }
}
