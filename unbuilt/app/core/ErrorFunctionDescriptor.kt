/*
 * Defines a placeholder function descriptor in the reflection descriptor model, standing for a
 * function that could not be resolved. The constructor fixes a special error name, no source and
 * empty annotations. The init block then completes the descriptor with null and empty-list slots,
 * an error return type, open modality and public visibility. Every copy path returns this same
 * instance: the substituted copy, the direct copy and the copy builder. Its setup is therefore
 * fixed once construction ends.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor.CopyBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

/**
 * The container is the only input; name, kind, annotations and source are constants.
 */
class ErrorFunctionDescriptor(containingDeclaration: ClassDescriptor2) : FunctionDescriptorBase(
    containingDeclaration,
    null,
    Annotations.empty(),
    Name.special(ErrorEntity.ERROR_FUNCTION.debugText),
    CallableMemberDescriptor.Kind.DECLARATION,
    SourceElement.NO_SOURCE
) {
    /**
     * Completes the setup that the base constructor leaves open: nothing for the nullable and list
     * slots, an error type for the return, and open, public access.
     */
    init {
        initialize(null, null, Lists.emptyList(), Lists.emptyList(), Lists.emptyList(), ErrorTypes.createErrorType(
            ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION
        ), Modality.OPEN, Visibilities.PUBLIC)
    }

    /**
     * Substitution leaves the error function unchanged: whatever owner, name or kind is requested,
     * the result is this instance.
     */
    override fun createSubstitutedCopy(
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        kind: CallableMemberDescriptor.Kind,
        newName: Name?,
        annotations: Annotations,
        source: SourceElement,
    ): FunctionDescriptorImpl = this

    /**
     * Likewise ignores the owner, modality, visibility, kind and copyOverrides arguments and
     * returns this instance.
     */
    override fun copy(
        newOwner: DeclarationDescriptor,
        modality: Modality,
        visibility: DescriptorVisibility,
        kind: CallableMemberDescriptor.Kind,
        copyOverrides: Boolean,
    ): SimpleFunctionDescriptor = this

    /**
     * Fixed to false, so an error function is never treated as suspend.
     */
    override fun isSuspend(): Boolean = false

    /**
     * No user data is stored, so every key reads as null.
     */
    override fun <V> getUserData(key: CallableDescriptor.UserDataKey<V>): V? = null

    // Every builder step is a no-op; building yields this same error function.
    override fun newCopyBuilder(): CopyBuilder<out SimpleFunctionDescriptor> =
        object : CopyBuilder<SimpleFunctionDescriptor> {
            override fun setSignatureChange(): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setVisibility(visibility: DescriptorVisibility): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setValueParameters(
                parameters: List<ValueParameterDescriptor>,
            ): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setPreserveSourceElement(): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setSubstitution(substitution: TypeSubstitution): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun <V> putUserData(
                userDataKey: CallableDescriptor.UserDataKey<V>,
                value: V?,
            ): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setDropOriginalInContainingParts(): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setOwner(owner: DeclarationDescriptor): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setModality(modality: Modality): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setExtensionReceiverParameter(
                parameter: ReceiverParameterDescriptor?,
            ): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setAdditionalAnnotations(
                additionalAnnotations: Annotations,
            ): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setHiddenToOvercomeSignatureClash(): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setOriginal(original: CallableMemberDescriptor?): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setCopyOverrides(copyOverrides: Boolean): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setDispatchReceiverParameter(
                parameter: ReceiverParameterDescriptor?,
            ): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setReturnType(type: KotlinType): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setTypeParameters(
                parameters: List<TypeParameterDescriptor>,
            ): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setKind(kind: CallableMemberDescriptor.Kind): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setName(name: Name): CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setHiddenForResolutionEverywhereBesideSupercalls(): CopyBuilder<SimpleFunctionDescriptor> =
                this

            // Returns the outer descriptor rather than a new one, since none of the setters above
            // record anything.
            override fun build(): SimpleFunctionDescriptor = this@ErrorFunctionDescriptor
        }

    override fun setOverriddenDescriptors(overriddenDescriptors: Collection<CallableMemberDescriptor>) {
        // An error function keeps no overridden descriptors.
    }
}
