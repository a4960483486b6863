package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Maps [ProtoBuf.Visibility] from the proto metadata into a [DescriptorVisibility].
 */
fun JavaFile.toDescriptorVisibility(visibility: ProtoBuf.Visibility?): DescriptorVisibility =
    when (visibility) {
        // Each proto visibility maps one-to-one; a null or unrecognised value falls through to
        // PRIVATE below rather than failing.
        ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
        ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
        ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
        ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
        ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
        ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
        else -> {
            // We set [DescriptorVisibilities.PRIVATE] as the default visibility.
            DescriptorVisibilities.PRIVATE
        }
    }

/**
 * Maps [ProtoBuf.MemberKind] from the proto metadata into a [CallableMemberDescriptor.Kind].
 */
fun JavaFile.toCallableKind(kind: ProtoBuf.MemberKind?): CallableMemberDescriptor.Kind =
    when (kind) {
        // A null or unlisted member kind is treated as a plain DECLARATION instead of throwing, so
        // decoding never stops on an unknown kind.
        ProtoBuf.MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
        ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
        ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
        ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
        else -> {
            // We set [CallableMemberDescriptor.Kind.DECLARATION] as the default kind.
            CallableMemberDescriptor.Kind.DECLARATION
        }
    }
