/*
 * Helpers for Java type enhancement: finding wildcard nullability annotations, testing the
 * enhanced-member flag and a strict report level, and mapping visibility.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor

/**
 * Returns the first annotation of the bounded [wildcardType] whose name is one of the
 * wildcard nullability annotation names, or null if there is none.
 */
fun findNullabilityQualifier(
    c: ResolverContext,
    wildcardType: JavaWildcardType
): TypedConstant? {
    // An unbounded wildcard throws IllegalArgumentException, so callers must check the bound
    // first.
    if (wildcardType.bound == null) {
        throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
    }
    // Stops at the first annotation whose fqName is in the set and returns null if none match.
    return NullabilityAnnotationSequence(c, wildcardType).firstOrNull { it.fqName in wildcardNullabilityAnnotationFqNames }
}

/**
 * The flag must be exactly true; false or null gives false.
 */
fun isEnhancedJavaMember(memberDescriptor: CallableMemberDescriptor): Boolean =
    memberDescriptor is kotlin.reflect.jvm.internal.impl.descriptors.e &&
            memberDescriptor.p0(JavaMethodDescriptor.X) == true

fun isStrictReportLevel(javaTypeEnhancementState: JavaTypeEnhancementState): Boolean =
    javaTypeEnhancementState.c().invoke(reportLevelFqName) == ReportLevel.STRICT

/**
 * The value is recomputed through the mapper on each read.
 */
val Visibility.descriptorVisibility: DescriptorVisibility
    get() = DescriptorVisibilityMapper.toDescriptorVisibility(this)
