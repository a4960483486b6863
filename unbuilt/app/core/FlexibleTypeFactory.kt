/*
 * Turns a serialized flexible type into a KotlinType. Only the id kotlin.jvm.PlatformType yields a
 * flexible type, and it is raw when proto.u(JvmProtoBuf.g) is true. Any other id yields an error
 * type naming the id and both bounds as text.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

object FlexibleTypeFactory : FlexibleTypeFactoryBase {
    override fun create(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: AnnotatedType,
        upperBound: AnnotatedType,
    ): KotlinType = when (flexibleId) {
        "kotlin.jvm.PlatformType" -> {
            if (proto.u(JvmProtoBuf.g)) RawFlexibleType(lowerBound, upperBound)
            else FlexibleTypes.flexibleType(lowerBound, upperBound)
        }
        else -> ErrorTypes.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, "$lowerBound", "$upperBound")
    }
}
