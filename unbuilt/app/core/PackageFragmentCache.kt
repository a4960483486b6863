/*
 * Builds and caches one composite member scope per file class id. A multifile class gathers scopes
 * from all of its part classes that the class finder locates. Any other class contributes only its
 * own scope. The map is concurrent, and when two builds race, the result stored first wins.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader

internal class PackageFragmentCache(
    private val resolver: DeserializedDescriptorResolver,
    private val kotlinClassFinder: ClassLoaderKotlinFinder
) {
    private val packageFragments = ConcurrentHashMap<ClassId, DescriptorHolder>()

    fun getPackageFragment(fileClass: ReflectClassBinary): DescriptorHolder {
        var packageFragment = packageFragments[fileClass.classId]
        if (packageFragment != null) {
            return packageFragment
        }
        val packageFqName = fileClass.classId.packageFqName
        val header = fileClass.header
        val sources = if (header.kind == KotlinClassHeader.Kind.MULTIFILE_CLASS) {
            // Part names that the finder cannot resolve are dropped rather than failing the
            // lookup.
            header.multifilePartNames.mapNotNull {
                kotlinClassFinder.findKotlinClass(
                    ClassId.topLevel(InternalNameUtil.byInternalName(it).fqNameForTopLevelClassMaybeWithDollars),
                    resolver.components.configuration.metadataVersion
                )
            }
        } else {
            listOf(fileClass)
        }
        val jvmPackageScope = EmptyPackageFragment(resolver.components.moduleDescriptor, packageFqName)
        val fragments = sources.mapNotNull { resolver.createKotlinPackagePartScope(jvmPackageScope, it) }
        val compositeHolder = CompositeMemberScope.create("package $packageFqName ($fileClass)", fragments.toList())
        // putIfAbsent returns the earlier value if another thread stored one first, so every
        // caller gets the same instance and this build is discarded.
        packageFragment = packageFragments.putIfAbsent(fileClass.classId, compositeHolder)
        if (packageFragment == null) {
            packageFragment = compositeHolder
        }
        return packageFragment
    }
}
