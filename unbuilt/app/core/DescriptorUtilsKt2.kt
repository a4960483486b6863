/*
 * Extension helpers over declaration descriptors. They climb containing declarations, recognise a
 * value-class equals written against the underlying type, and resolve a class by qualified name
 * through package scopes and then nested member scopes.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * Climbs until it finds the container that sits directly in a package, so it returns the outermost
 * top-level declaration. For a method of Inner nested in Outer, this gives Outer, not Inner. It
 * returns null at a package fragment, at a missing container, or when that top-level container is
 * not Navigable.
 */
fun DeclarationOwner.findEnclosingClass(): Navigable? {
    val declarationOwner = containingDeclaration
    if (declarationOwner == null || this is PackageFragment) return null
    if (declarationOwner.isPackageLevel) {
        return declarationOwner as? Navigable
    } else {
        return declarationOwner.findEnclosingClass()
    }
}
val DeclarationOwner.isPackageLevel: Boolean get() = containingDeclaration is PackageFragment

fun FunctionDescriptor.isValueClassEquals(): Boolean {
    val valueClass: ClassDescriptor2? = containingDeclaration as? ClassDescriptor2
    // Returns false unless the containing declaration is a value class.
    valueClass?.takeIf { it.isValueClass() } ?: return false
    val expandedType = valueClass?.underlyingType?.expandedType() ?: return false

    val returnType = returnType?: return false

    // Matches only a function named equals that returns Boolean or Int and takes exactly one
    // parameter. That parameter's expanded type must equal the class's expanded underlying type,
    // and the function must have no type parameters and no extension receiver.
    return name == StandardNames2.EQUALS
            && (returnType.isBooleanType2() || returnType.isIntType2())
            && valueParameters.size == 1
            && valueParameters[0].type.expandedType() == expandedType
            && typeParameters.isEmpty()
            && extensionReceiverParameter == null
}
/**
 * First looks the short name up as a class in the parent package. If that fails, it treats the
 * parent as a class and looks the name up in that class's member scope. For a.b.Outer.Inner, the
 * package a.b.Outer has no Inner, so it resolves Outer in package a.b and then takes Inner from
 * Outer's members. The root name returns null, which ends the recursion.
 */
fun ModuleDescriptor.findClassByFqName(fqName: ClassScope, lookupLocation: LookupLocation): ClassDescriptor2? {
    if (fqName.isRoot) return null
    (getPackage(fqName.parent())
        .memberScope.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor2)?.let {
            return it
        }
    return findClassByFqName(fqName.parent(), lookupLocation)?.
    unsubstitutedMemberScope?.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor2
}
