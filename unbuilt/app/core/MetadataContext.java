/*
 * Combines member and declaration-owner roles with getters for a name resolver, container source,
 * type table and string table.
 */
package app.core;

public interface MetadataContext extends MemberDescriptor, DeclarationOwner {
    NameResolver getNameResolver();

    ContainerSource getContainerSource();

    TypeTable getFileDescriptor();

    kotlin.reflect.jvm.internal.impl.protobuf.g getStringTable();
}
