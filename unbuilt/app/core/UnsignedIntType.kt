/*
 * Holds an Int constant that resolves to the UInt type of the given module. When UInt cannot be
 * found in the module or its dependencies, resolution yields an error type of kind
 * NOT_FOUND_UNSIGNED_TYPE instead.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

internal class UnsignedIntType(value: Int) : ConstantValue2<Int>(value) {

    override fun resolveType(module: ModuleDescriptor): KotlinType {
        val descriptor = module.findClassAcrossModuleDependencies(StandardNames.uInt)
        return (descriptor?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt"))
    }

    /**
     * Renders the stored Int followed by ".toUInt()", so 5 prints as "5.toUInt()".
     */
    override fun toString(): String = "$value.toUInt()"
}
