/*
 * Declares a factory that builds a DataQuery from resolver settings, a module descriptor, class
 * descriptors, extensions and a class contributor. The companion finds the implementation through
 * java.util.ServiceLoader. It does the lookup on the first getBuiltIns call and returns the stored
 * instance afterwards. If no provider is registered, the lookup throws IllegalStateException.
 */
package app.core

import java.util.ServiceLoader

interface BuiltInsLoader {
    public fun createBuiltIns(
        storageManager: ResolverSettings,
        moduleDescriptor: ModuleDescriptor,
        classDescriptors: Iterable<*>,
        extensions: ExtensionsProvider,
        classContributor: ClassContributor,
        withFallback: Boolean
    ): DataQuery

    companion object {
        /**
         * In PUBLICATION mode, concurrent first calls may each run loadDefault, but only the first
         * value stored is returned to everyone.
         */
        private val lazyLoader = lazy(mode = LazyThreadSafetyMode.PUBLICATION, ::loadDefault)

        fun getBuiltIns() = lazyLoader.value

        private fun loadDefault(): BuiltInsLoader {
            return loadBuiltIns()
        }

        private fun loadBuiltIns(): BuiltInsLoader {
            fun String.exceptionMessage(): String =
                "No $this was found. Please ensure that the META-INF/services/ is not stripped from your application and " +
                "that the Java virtual machine is not running under a security manager"

            val classLoader = BuiltInsLoader::class.java.classLoader

            // The lookup uses this interface's own class loader. If several providers are
            // registered, only the first in iteration order is used.
            val builtInsLoader = ServiceLoader.load(BuiltInsLoader::class.java, classLoader).firstOrNull()
                ?: error("BuiltInsLoader implementation".exceptionMessage())

            return builtInsLoader
        }
    }
}
