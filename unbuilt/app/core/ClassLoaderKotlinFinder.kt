/*
 * Looks up Kotlin classes by name through a given ClassLoader and serves built-in package
 * resources. Both class lookups convert their identifier to a name string and share
 * findClassByName.
 */
package app.core

import java.io.InputStream

public class ClassLoaderKotlinFinder(public val classLoader: ClassLoader) : ClassFinder {
    private val packageCache = BuiltInsResourceLoader()

    /**
     * Returns null when the class cannot be loaded or when the factory yields no Kotlin class for
     * it.
     */
    fun findClassByName(className: String): ClassFinder.Result? {
        val clazz = classLoader.tryLoadClass(className)
        return clazz?.let {
            ReflectClassBinary.FACTORY.create(it)?.let { kotlinClass -> ClassFinder.Result.KotlinClassResult(kotlinClass) }
        }
    }

    override fun findKotlinClass(javaClass: JavaClass, metadataVersion: MetadataVersion): ClassFinder.Result? =
        javaClass.fqName?.asString()?.let { findClassByName(it) }

    override fun findKotlinClassByClassId(classId: ClassId, metadataVersion: MetadataVersion): ClassFinder.Result? =
        findClassByName(classId.toRuntimeFqName())

    /**
     * Only packages under the built-ins package name yield a stream, and any other package gives
     * null.
     */
    override fun findPackageStream(packageFqName: ClassScope): InputStream? = when {
        packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_NAME) -> packageCache.loadResource(
            BuiltInsProtocol.filePathFor(packageFqName)
        )
        else -> null
    }
}
