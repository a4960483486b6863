/*
 * Resolves a class by simple name, either as a child of a class scope or as a member of a
 * descriptor reference.
 */
package app.core

object NameLookups {

    /**
     * Both public lookups just delegate to the member variants below.
     */
    fun lookupClass(scope: ClassScope, name: String): ClassScope = lookupMemberClass(scope, name)

    fun lookupPackageClass(ref: DescriptorRef, name: String): ClassScope = lookupPackageMemberClass(ref, name)

    fun lookupMemberClass(scope: ClassScope, name: String): ClassScope {
        // The raw string is turned into an identifier Name before the child lookup.
        val identifier = Name.identifier(name)
        return scope.child(identifier)
    }

    fun lookupPackageMemberClass(ref: DescriptorRef, name: String): ClassScope {
        val identifier = Name.identifier(name)
        // The child found from the reference is converted into a ClassScope to match the return
        // type.
        return ref.child(identifier).toClassScope()
    }
}
