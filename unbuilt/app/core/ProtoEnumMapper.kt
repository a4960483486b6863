/*
 * Translates enum values read from Kotlin protobuf metadata into the descriptor enums of
 * kotlin-reflect's internal model. The class-kind and modality mappers accept null and fall back
 * to CLASS and FINAL for null or any unlisted value. Both variance mappers take non-null input and
 * name every case explicitly.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance

object ProtoEnumMapper {
    fun mapClassKind(kind: ProtoBuf.Class.Kind?): ClassKind = when (kind) {
        ProtoBuf.Class.Kind.CLASS -> ClassKind.CLASS
        ProtoBuf.Class.Kind.INTERFACE -> ClassKind.INTERFACE
        ProtoBuf.Class.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
        ProtoBuf.Class.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
        ProtoBuf.Class.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
        ProtoBuf.Class.Kind.OBJECT -> ClassKind.OBJECT
        // Companion objects map to plain OBJECT, so a caller cannot tell a companion from an
        // ordinary object by the returned kind alone.
        ProtoBuf.Class.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
        else -> ClassKind.CLASS
    }

    fun mapModality(modality: ProtoBuf.Modality?): Modality = when (modality) {
        ProtoBuf.Modality.FINAL -> Modality.FINAL
        ProtoBuf.Modality.OPEN -> Modality.OPEN
        ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
        ProtoBuf.Modality.SEALED -> Modality.SEALED
        else -> Modality.FINAL
    }

    fun mapTypeProjection(projection: ProtoBuf.Type.Argument.Projection): Variance =
        when (projection) {
            ProtoBuf.Type.Argument.Projection.IN -> Variance.IN_VARIANCE
            ProtoBuf.Type.Argument.Projection.OUT -> Variance.OUT_VARIANCE
            ProtoBuf.Type.Argument.Projection.INV -> Variance.INVARIANT
            // A star projection has no variance, so it is rejected here, and callers must handle
            // STAR before calling or get an IllegalArgumentException.
            ProtoBuf.Type.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
        }

    fun mapTypeParameterVariance(variance: ProtoBuf.TypeParameter.Variance): Variance =
        when (variance) {
            ProtoBuf.TypeParameter.Variance.IN -> Variance.IN_VARIANCE
            ProtoBuf.TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
            ProtoBuf.TypeParameter.Variance.INV -> Variance.INVARIANT
        }
}
