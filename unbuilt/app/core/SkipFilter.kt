/*
 * Decides, per class and function descriptor, whether a function is accepted; AcceptAll accepts
 * every function and NotAnnotated rejects those carrying the excluded annotation.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

public interface SkipFilter {
    public fun accept(
        classDescriptor: ClassDescriptor2,
        functionDescriptor: FunctionDescriptor,
    ): Boolean

    public object AcceptAll : SkipFilter {
        override fun accept(
            classDescriptor: ClassDescriptor2,
            functionDescriptor: FunctionDescriptor,
        ): Boolean = true
    }

    // Accepts only functions that do not carry the excluded annotation.
    public object NotAnnotated : SkipFilter {
        /**
         * The annotation key comes from AnnotationKeys, so changing it there changes what is
         * rejected here.
         */
        override fun accept(
            classDescriptor: ClassDescriptor2,
            functionDescriptor: FunctionDescriptor,
        ): Boolean = !functionDescriptor.getAnnotations().hasAnnotation(AnnotationKeys.excludedAnnotation())
    }
}
