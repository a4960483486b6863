/*
 * Two singleton checks, each pairing a description with a shouldSkip test on a function
 * descriptor: the first returns true when the function has a dispatch receiver, the second when it
 * has a dispatch or an extension receiver.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

sealed class FunctionCheck(override val description: String) : FunctionDescriber {
    object MemberFunctionCheck : FunctionCheck("must be a member function") {
        override fun shouldSkip(functionDescriptor: FunctionDescriptor): Boolean =
            functionDescriptor.getDispatchReceiverParameter() != null
    }

    object MemberOrExtensionCheck : FunctionCheck("must be a member or an extension function") {
        override fun shouldSkip(functionDescriptor: FunctionDescriptor): Boolean =
            functionDescriptor.getDispatchReceiverParameter() != null || functionDescriptor.getExtensionReceiverParameter() != null
    }
}
