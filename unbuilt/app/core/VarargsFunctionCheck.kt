/*
 * A function check that passes a function only if none of its value parameters is a vararg or has
 * a default value, whether declared or inherited.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.declaresOrInheritsDefaultValue

internal object VarargsFunctionCheck : FunctionCheck {
    override val description = "should not have varargs or parameters with default values"

    /**
     * A function with no parameters passes, since none over an empty list is true.
     */
    override fun isValidFunction(functionDescriptor: FunctionDescriptor): Boolean {
        return functionDescriptor.valueParameters
            .none { it.declaresOrInheritsDefaultValue() || it.varargElementType != null }
    }
}
