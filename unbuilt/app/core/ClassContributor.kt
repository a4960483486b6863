/*
 * Defines a contract that supplies constructors, functions, nested class names and static-scope
 * names for a given class descriptor. It also provides an Empty implementation that contributes
 * nothing.
 */
package app.core

interface ClassContributor {

    fun getConstructors(classDescriptor: ClassDescriptor2): Collection<ClassConstructorDescriptor2>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor2): Collection<SimpleFunctionDescriptor>

    fun getNestedClassNames(classDescriptor: ClassDescriptor2): Collection<Name>

    fun getStaticScopeNames(classDescriptor: ClassDescriptor2): Collection<Name>

    /**
     * Stateless singleton that returns an empty list from every method, usable wherever a
     * contributor is required but none applies.
     */
    object Empty : ClassContributor {

        override fun getConstructors(classDescriptor: ClassDescriptor2): Collection<ClassConstructorDescriptor2> {
            return emptyList()
        }

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor2): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }

        override fun getNestedClassNames(classDescriptor: ClassDescriptor2): Collection<Name> {
            return emptyList()
        }

        override fun getStaticScopeNames(classDescriptor: ClassDescriptor2): Collection<Name> {
            return emptyList()
        }
    }
}
