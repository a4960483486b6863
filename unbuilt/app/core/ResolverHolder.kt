/*
 * Forwards each resolve call to resolver, which must be assigned first or the lateinit access
 * throws.
 */
package app.core

class ResolverHolder : ClassDescriptorProvider {
    lateinit var resolver: DescriptorResolver

    override fun resolve(javaClass: JavaClassElement): ClassDescriptor2 {
        return resolver.resolve(javaClass)
    }
}
