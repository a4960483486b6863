/*
 * compareVisibility returns 0 for itself, null against Private, 1 when
 * StandardVisibilities.isVisibleFrom accepts the other visibility, and -1 otherwise. normalize
 * maps this visibility to Protected.
 */
package app.core

internal object ProtectedAndPackageVisibility : DescriptorVisibility("protected_and_package", isPublicAPI = true) {
    override fun compareVisibility(visibility: DescriptorVisibility): Int? {
        if (this == visibility) return 0
        if (visibility === StandardVisibilities.Private) return null
        if (StandardVisibilities.isVisibleFrom(visibility)) return 1
        return -1
    }
    override fun normalize(): DescriptorVisibility = StandardVisibilities.Protected
    override val internalDisplayName: String
        get() = "protected/*protected and package*/"
}
