/*
 * Holds the resolvers and tables needed to deserialize declarations of one container, and derives
 * nested contexts from it. Construction builds a type deserializer linked to the parent one passed
 * as thiSerializer and to the given type parameters, plus a member deserializer bound to this
 * context. createChildContext keeps components and containerSource, and defaults the other tables
 * to this context's. It also passes this context's type deserializer as the child's parent.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

class DeserializationContext(
    val components: ProtoBuf.Package,
    val nameResolver: PackageFragmentDeserializer,
    val containingDeclaration: DeclarationOwner,
    val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirements,
    val metadataVersion: BinaryVersion,
    val containerSource: Labeled?,
    thiSerializer: TypeDeserializer?,
    typeParameters: List<ProtoBuf.TypeParameter>
) {
    /**
     * The text arguments are the quoted declaration name, e.g. Deserializer for "Foo", and the
     * container label, or "[container not found]" when containerSource is null.
     */
    val typeDeserializer: TypeDeserializer = TypeDeserializer(
        this,
        thiSerializer,
        typeParameters,
        "Deserializer for \"${containingDeclaration.name}\"",
        containerSource?.label ?: "[container not found]"
    )
    val annotationDeserializer: MemberDeserializer = MemberDeserializer(this)

    /**
     * Looked up from components on every access rather than stored.
     */
    val moduleDescriptor: ResolverSettings
        get() = components.getModule()

    fun createChildContext(
        descriptor: DeclarationOwner,
        typeParameterProtos: List<ProtoBuf.TypeParameter>,
        nameResolver: PackageFragmentDeserializer = this.nameResolver,
        typeTable: TypeTable = this.typeTable,
        versionRequirementTable: VersionRequirements = this.versionRequirementTable,
        metadataVersion: BinaryVersion = this.metadataVersion
    ): DeserializationContext {
        // The passed versionRequirementTable is used only when MetadataVersionSupport accepts the
        // given metadataVersion; otherwise the parent's table is kept even if another one was
        // passed.
        return DeserializationContext(
            components = this.components,
            nameResolver = nameResolver,
            containingDeclaration = descriptor,
            typeTable = typeTable,
            versionRequirementTable = if (MetadataVersionSupport.isVersionRequirementSupported(metadataVersion))
                versionRequirementTable
            else
                this.versionRequirementTable,
            metadataVersion = metadataVersion,
            containerSource = this.containerSource,
            thiSerializer = this.typeDeserializer,
            typeParameters = typeParameterProtos
        )
    }
}
