/*
 * Describes a function descriptor only when the implementer does not skip it, and otherwise
 * returns null.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionDescriber {
    fun describeFunction(functionDescriptor: FunctionDescriptor): String? {
        // The skip check comes first, so getDescription is never called for a skipped function.
        return if (!shouldSkip(functionDescriptor)) {
            getDescription()
        } else {
            null
        }
    }

    fun shouldSkip(functionDescriptor: FunctionDescriptor): Boolean

    fun getDescription(): String
}
