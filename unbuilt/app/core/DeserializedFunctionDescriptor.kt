/*
 * Describes a function read from serialized metadata, backed by its protobuf message, name
 * resolver, type table and version requirement table. copy builds a new descriptor that shares all
 * of this data and changes only the owner, original, kind, name, annotations and source.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class DeserializedFunctionDescriptor(
    containingDeclaration: DeclarationOwner,
    original: SimpleFunctionDescriptor?,
    annotations: Annotations,
    name: Name,
    kind: CallableMemberDescriptor.Kind,
    override val proto: ProtoBuf.Function,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: Labeled?,
    source: SourceElement? = null
) : FunctionDescriptorBase(
    containingDeclaration, original, annotations, name, kind, source ?: SourceElement.NO_SOURCE
), DeserializedDescriptor {
    /**
     * A null newName keeps the current name.
     */
    override fun copy(
        newOwner: DeclarationOwner,
        original: FunctionDescriptor?,
        kind: CallableMemberDescriptor.Kind,
        newName: Name?,
        annotations: Annotations,
        source: SourceElement
    ): FunctionDescriptorImpl {
        // The cast throws ClassCastException if original is a FunctionDescriptor that is not a
        // SimpleFunctionDescriptor; null passes through.
        val result = DeserializedFunctionDescriptor(
            containingDeclaration = newOwner,
            original = original as SimpleFunctionDescriptor?,
            annotations = annotations,
            name = newName ?: name,
            kind = kind,
            proto = proto,
            nameResolver = nameResolver,
            typeTable = typeTable,
            versionRequirementTable = versionRequirementTable,
            containerSource = containerSource,
            source = source
        )
        // The copy gets this descriptor's initial signature descriptor, which the constructor call
        // above does not pass on.
        result.setInitialSignatureDescriptor(initialSignatureDescriptor)
        return result
    }

}
