/*
 * Combines several descriptor delegates into one. List-returning queries concatenate each
 * delegate's results in list order. The property transform passes one descriptor through every
 * delegate in turn. The add methods let each delegate append to the same caller-owned collection.
 * An empty inner list yields empty lists, leaves the property unchanged and adds nothing.
 */
package app.core

/**
 * Forwards every call to each of the [inner] providers in order and combines their results.
 */
class CompositeDescriptorProvider(
    val inner: List<DescriptorDelegate>,
) : DescriptorDelegate {

    override fun getFunctionsFromDelegates(
        thisDescriptor: ClassDescriptor2,
        c: ResolverContext
    ): List<FunctionDescriptor2> =
        inner.flatMap {
            it.getFunctionsFromDelegates(thisDescriptor, c)
        }

    /**
     * Order matters: each delegate receives the previous delegate's output, so with delegates A
     * then B the result is B applied to A's result.
     */
    override fun transformPropertyDescriptor(
        thisDescriptor: ClassDescriptor2,
        propertyDescriptor: PropertyDescriptor2,
        c: ResolverContext
    ): PropertyDescriptor2 =
        inner.fold(propertyDescriptor) { descriptor, delegate ->
            delegate.transformPropertyDescriptor(thisDescriptor, descriptor, c)
        }

    override fun getConstructorsFromDelegates(
        thisDescriptor: ClassDescriptor2,
        c: ResolverContext
    ): List<ConstructorDescriptor2> =
        inner.flatMap {
            it.getConstructorsFromDelegates(thisDescriptor, c)
        }

    override fun addFunctionsFromDelegates(
        thisDescriptor: ClassDescriptor2,
        name: Name,
        result: MutableCollection<FunctionDescriptor2>,
        c: ResolverContext
    ) {
        // Every delegate writes into the same result, so later delegates see what earlier ones
        // added; nothing here removes duplicates across delegates.
        inner.forEach {
            it.addFunctionsFromDelegates(thisDescriptor, name, result, c)
        }
    }

    override fun addClassifiersFromDelegates(
        thisDescriptor: ClassDescriptor2,
        result: MutableList<ClassDescriptor2>,
        c: ResolverContext
    ) {
        inner.forEach {
            it.addClassifiersFromDelegates(thisDescriptor, result, c)
        }
    }

    override fun addPropertiesFromDelegates(
        thisDescriptor: ClassDescriptor2,
        name: Name,
        result: MutableList<PropertyDescriptor2>,
        c: ResolverContext
    ) {
        inner.forEach {
            it.addPropertiesFromDelegates(thisDescriptor, name, result, c)
        }
    }

    override fun addNestedClassesFromDelegates(
        thisDescriptor: ClassDescriptor2,
        name: Name,
        result: MutableCollection<ClassDescriptor2>,
        c: ResolverContext
    ) {
        inner.forEach {
            it.addNestedClassesFromDelegates(thisDescriptor, name, result, c)
        }
    }

    /**
     * Names are concatenated without deduplication, so a name offered by two delegates appears
     * twice.
     */
    override fun getNestedClassNamesFromDelegates(
        thisDescriptor: ClassDescriptor2,
        c: ResolverContext
    ): List<Name> =
        inner.flatMap {
            it.getNestedClassNamesFromDelegates(thisDescriptor, c)
        }
}
