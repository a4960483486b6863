/*
 * A package-level visibility singleton that ranks above private visibilities and below every other
 * visibility, and normalizes to Protected.
 */
package app.core

object PackageVisibility : DescriptorVisibility("package", false) {
    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun compareTo(visibility: DescriptorVisibility): Int? {
        return if (this === visibility) 0 else if (Visibilities.isPrivate(visibility)) 1 else -1
    }

    override fun normalize(): DescriptorVisibility {
        return Visibilities.Protected
    }
}
