/*
 * Class descriptor backed by a Java Class; each read of classDescriptor calls
 * ClassDescriptors.create again.
 */
package app.core

class JavaClassDescriptor(name: Name?, val javaClass: Class<*>) :
    ClassDescriptorBase(name, null), ClassDescriptorProvider {

    override val classDescriptor: ScopedContract get() = ClassDescriptors.create(javaClass)
}
