/*
 * Describes a placeholder class for a name: an open class with no source, whose members are looked
 * up in an error scope. The init block creates one public primary constructor without parameters.
 * It sets that constructor's return type to wrap an error type and that scope, then registers the
 * scope and the constructor. Substitution leaves the descriptor unchanged, and refinement yields a
 * fresh error scope.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

/**
 * Descriptor of an error class with the given name; its members live in an error scope.
 */
internal class ErrorClassDescriptor(name: Name) : ErrorClassBase(
    Types.errorModule(),
    name,
    Modality.OPEN,
    ClassKind.CLASS,
    Lists.emptyList(),
    SourceElement.NO_SOURCE,
    false,
    LockBasedStorageManager.e
) {

    init {
        val functions = ConstructorDescriptorImpl.create(
            /* containingDeclaration = */ this,
            /* annotations = */ Annotations.empty(),
            /* isPrimary = */ true,
            /* source = */ SourceElement.NO_SOURCE
        ).apply {
            initialize(Lists.emptyList(), ErrorConstructorVisibility.PUBLIC)
        }

        // Built after the constructor because the scope takes the constructor's name.
        val memberScope = Types.errorScope(
            ErrorScopeKind.SCOPE_FOR_ERROR_CLASS,
            functions.name.toString(),
            ""
        )
        val errorType = Types.errorType(ErrorTypeKind.ERROR_CLASS)

        functions.setReturnType(
            ClassDescriptor(
                errorType,
                memberScope,
                ErrorTypeKind.ERROR_CLASS
            )
        )

        initializeScopes(
            memberScope,
            ErrorSupertypeList.of(functions),
            functions
        )
    }


    /**
     * Any substitutor gives back this same instance.
     */
    override fun substitute(substitutor: TypeSubstitutor): ClassDescriptor2 =
        this


    override fun refine(
        typeSubstitution: TypeSubstitution2,
        kotlinTypeRefiner: kotlin.reflect.jvm.internal.impl.types.checker.c
    ): DescriptorHolder {
        // Returns a new error scope named after the class and the substitution's text, not this
        // descriptor.
        return Types.errorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, name.toString(), typeSubstitution.toString())
    }


    override fun toString(): String {
        return name.asString()
    }

}
