/*
 * Represents an unsigned byte constant held as a signed Byte. getType looks up UByte across the
 * module's dependencies and falls back to an unsigned-type-not-found error type when the class is
 * absent. toString renders the value as source text.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.resolve.constants.UnsignedValueConstant
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class UByteValue(value: Byte) : UnsignedValueConstant<Byte>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.findClassAcrossModuleDependencies(StandardNames.FqNames.uByte)?.defaultType
            ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte")
    }

    /**
     * toInt sign-extends the byte, so a stored -1, which is 255 as a UByte, prints as
     * "-1.toUByte()".
     */
    override fun toString(): String = "${value.toInt()}.toUByte()"
}
