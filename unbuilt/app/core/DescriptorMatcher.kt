/*
 * Matches a class descriptor only when DescriptorChecks accepts it and its resolved name appears
 * in allNames.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.n

fun PrimitiveTypeNames.containsClassDescriptor(classDescriptor: ClassDescriptor): Boolean =
    DescriptorChecks.isCandidate(classDescriptor) && allNames.contains(classDescriptor.n()?.name)
