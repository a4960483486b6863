/*
 * Type mapper with no predefined types: its lookups and preprocessing return null, and validation
 * does nothing.
 */
package app.core

object NoOpTypeMapper : PlatformTypeMapper {
    override fun getPredefinedClassType(classDescriptor: ClassDescriptor): JvmType? = null

    override fun predefinedInternalName(classDescriptor: ClassDescriptor): String? = null

    override fun predefinedFullName(classDescriptor: ClassDescriptor): String? = null

    override fun preprocessType(kotlinType: KotlinType) = null

    override fun commonSupertype(types: Collection<KotlinType>): KotlinType {
        // Intersections are not expected here, so every call fails with an AssertionError that
        // lists the types.
        throw AssertionError("There should be no intersection type in existing descriptors, but found: ${types.joinToString()}")
    }

    override fun validateType(kotlinType: KotlinType, descriptor: ClassDescriptor) {
    }
}
