/*
 * Groups a nullability value with the qualifier types it applies to. definitelyNotNull defaults to
 * true only when that value's qualifier is the very same NOT_NULL constant.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class JavaDefaultQualifiers(
    val nullabilityQualifier: NullabilityValue,
    val qualifierApplicabilityTypes: Collection<AnnotationQualifierApplicabilityType?>,
    val definitelyNotNull: Boolean = nullabilityQualifier.getQualifier() === NullabilityQualifier.NOT_NULL
)
