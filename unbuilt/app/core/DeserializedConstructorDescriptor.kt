/*
 * Describes a constructor read from serialized metadata. It keeps the ProtoBuf constructor, name
 * resolver, type table, version requirements and container source next to the base
 * ConstructorDescriptorImpl state. A missing source becomes SourceElement.NO_SOURCE. The suspend,
 * external, expect and inline flags are fixed false.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/** A constructor descriptor backed by a deserialized [ProtoBuf.Constructor]. */
class DeserializedConstructorDescriptor(
    containingDeclaration: ClassDescriptor2,
    original: kotlin.reflect.jvm.internal.impl.descriptors.c?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableMemberDescriptor.Kind,
    override val proto: ProtoBuf.Constructor,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: DeserializedContainerSource?,
    source: SourceElement? = null
) : ConstructorDescriptorImpl<TypeParameterDescriptor2, ParameterDescriptor2>(
    containingDeclaration, original, annotations, isPrimary, kind, source ?: SourceElement.NO_SOURCE
), DeserializedClassMember {
    override val isSuspend get() = false
    override val isExternal: Boolean get() = false
    override val isExpect: Boolean get() = false
    override val isInline: Boolean get() = false

    /**
     * A substituted copy is a new instance that keeps the same proto, resolver, tables and
     * isPrimary flag. It receives this descriptor's value parameters after construction. The cast
     * throws if newOwner is not a ClassDescriptor2.
     */
    override fun createSubstitutedCopy(
        newOwner: DeclarationDescriptor2,
        original: kotlin.reflect.jvm.internal.impl.descriptors.e?,
        kind: CallableMemberDescriptor.Kind,
        newName: Name?,
        annotations: Annotations,
        source: SourceElement
    ): DeserializedConstructorDescriptor =
        DeserializedConstructorDescriptor(
            newOwner as ClassDescriptor2,
            original as kotlin.reflect.jvm.internal.impl.descriptors.c?,
            annotations,
            isPrimary,
            kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirementTable,
            containerSource,
            source
        ).also { it.setParameters(valueParameters) }
}
