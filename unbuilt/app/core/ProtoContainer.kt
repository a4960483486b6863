/*
 * Wraps a declaration's protobuf metadata with the name resolver, type table and source needed to
 * read it, as either a class or a package container. Both expose fqName, which toString prints
 * after the container's simple class name.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

sealed class ProtoContainer(val nameResolver: NameResolver, val typeTable: TypeTable, val source: SourceElement?) {
    abstract val fqName: FqName

    override fun toString(): String {
        return "${this::class.java.simpleName}: $fqName"
    }

    class ClassContainer(
        val classProto: ProtoBuf.Class,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        source: SourceElement?,
        val outerClass: ClassContainer?
    ) : ProtoContainer(nameResolver, typeTable, source) {
        val classId = nameResolver.createChartId(classProto.J0()) // can be viewed as the "fqName" of a class.
        /**
         * Kind, inner and companion flags are all decoded from classProto.I0(); a missing kind
         * falls back to CLASS.
         */
        val kind: ProtoBuf.Class.Kind =
            (DeclarationFlags.classKind.get(classProto.I0()) as ProtoBuf.Class.Kind?) ?: ProtoBuf.Class.Kind.CLASS
        val isInner: Boolean = DeclarationFlags.isInner.get(classProto.I0())
        val isCompanionObject: Boolean = DeclarationFlags.isCompanionObject.get(classProto.I0())

        override val fqName: FqName
            get() = classId.asSingleFqName()
    }

    /**
     * A package container takes fqName directly instead of deriving it from a class id.
     */
    class PackageContainer(override val fqName: FqName, nameResolver: NameResolver, typeTable: TypeTable, source: SourceElement?) : ProtoContainer(
        nameResolver,
        typeTable,
        source
    )
}
