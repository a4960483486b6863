/*
 * Additional check that accepts every function by always returning no error description.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

object NoExtraCheckByName : (FunctionDescriptor) -> String? {
    override fun invoke(functionDescriptor: FunctionDescriptor): String? = null
}
