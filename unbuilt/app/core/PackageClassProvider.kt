/*
 * Looks up classes of one package fragment. The constructor indexes the fragment's class protos
 * once, keyed by what nameResolver.getAmount returns for each fqName. findClass builds a new
 * descriptor on each hit and returns null on a miss.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class PackageClassProvider(
    proto: ProtoBuf.PackageFragment,
    private val nameResolver: NameResolver,
    private val metadataVersion: BinaryVersion,
    private val classSource: (ClassId) -> SourceElement,
) : ClassDataFinder {
    private val classProtosByName: Map<ClassId, ProtoBuf.Class> =
            proto.class_List.associateBy { classProto -> nameResolver.getAmount(classProto.fqName) }

    override fun findClass(classId: ClassId): DeserializedClassDescriptor? =
            classProtosByName[classId]?.let { classProto ->
                DeserializedClassDescriptor(
                        c = nameResolver,
                        classProto = classProto,
                        metadataVersion = metadataVersion,
                        sourceElement = classSource(classId),
                )
            }

    fun getClassNames(): Collection<ClassId> = classProtosByName.keys
}
