/*
 * Default extra check for regex matching that always returns null, meaning no error.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

object NoExtraCheckByRegex : (FunctionDescriptor) -> String? {
    override fun invoke(functionDescriptor: FunctionDescriptor): String? = null
}
