/*
 * Source element for a lazy Java package fragment: it reports no containing file, and toString
 * gives the fragment followed by its binary class keys.
 */
package app.core

class PackageFragmentSource(
        val packageFragment: LazyJavaPackageFragment
) : SourceElement {
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString(): String =
            "${packageFragment}: ${packageFragment.binaryClasses.keys}"
}
