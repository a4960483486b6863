/*
 * Looks up classes through a given ClassLoader and wraps each loaded class in ReflectJavaClass. A
 * class is loaded only when findClass is called.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass

/**
 * Finds classes from a given [ClassLoader].
 */
class ClassLoaderClassFinder(private val classLoader: ClassLoader) : ClassFinder {

    /**
     * Returns a package element for any name, whatever the value of mustExist.
     */
    override fun findPackage(fqName: FqName, mustExist: Boolean): PackageElement? =
        ReflectPackageElement(fqName)

    override fun findClass(request: ClassFinder.Request): ClassElement? {
        val classId = request.getClassId()
        // If the class cannot be loaded, the null result is passed on as null.
        val javaClass = ClassLoaders.tryLoadClass(classLoader, javaClassName(classId))
        return javaClass?.let { ReflectJavaClass(it) }
    }

    override fun getPackageClassNames(packageFqName: FqName): Set<String>? = null

    /**
     * Nested names use '$' after the package. For example, package a.b with relative name
     * Outer.Inner gives "a.b.Outer$Inner". In the root package, the same class gives
     * "Outer$Inner".
     */
    private fun javaClassName(classId: ClassId): String {
        val pkg = (classId.getPackageFqName())
        return if (pkg.isRoot()) classId.getRelativeClassName().asString().replace('.', '$')
        else (pkg.asString()) + "." +
                classId.getRelativeClassName().asString().replace('.', '$')
    }
}
