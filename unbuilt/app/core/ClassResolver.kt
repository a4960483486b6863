/*
 * Finds class data by scanning the deserialized package fragments of a class's package lazily,
 * returning the first non-null result from a fragment's finder or null.
 */
package app.core

class ClassResolver(private val packageFragmentProvider: DataQuery) : ClassDataFinder {
    override fun findClassData(classId: ClassId): ClassData? =
        classId.getPackageFqName()
            .let { PackageFragmentLookup.packageFragments(packageFragmentProvider, it) }
            .asSequence()
            .filterIsInstance<DeserializedPackageFragment>()
            .mapNotNull { it.getClassDataFinder().findClassData(classId) }
            .firstOrNull()
}
