/*
 * Extension shorthands on ClassDescriptor that forward the receiver and arguments unchanged to
 * RefinableClassDescriptor's refined member scope helpers, with or without a type substitution.
 */
package app.core

fun ClassDescriptor.refinedMemberScope(
    typeSubstitution: TypeSubstitution,
    kotlinTypeRefiner: kotlin.reflect.jvm.internal.impl.types.checker.c
): MemberScope =
    RefinableClassDescriptor.refinedMemberScope(this, typeSubstitution, kotlinTypeRefiner)

fun ClassDescriptor.refinedUnsubstitutedMemberScope(
    kotlinTypeRefiner: kotlin.reflect.jvm.internal.impl.types.checker.c
): MemberScope =
    RefinableClassDescriptor.refinedUnsubstitutedMemberScope(this, kotlinTypeRefiner)
