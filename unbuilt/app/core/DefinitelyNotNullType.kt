/*
 * Wraps a type as definitely not-null, and makeDefinitelyNotNull is the only way to create one. It
 * returns an existing wrapper unchanged and rejects types not shown to be non-nullable unless told
 * to skip the check. Otherwise it wraps the lower bound made non-nullable. Copying methods rebuild
 * the wrapper with the same flag, while asking for a nullable form drops the wrapper.
 */
package app.core

/**
 * Definitely not-null form of a type, shown as `T & Any`.
 */
class DefinitelyNotNullType private constructor(
    val delegate: AnnotatedType,
    private val nullable: Boolean
) : UnwrappedTypeBase(), TypeClass, NotNullMarker {

    override fun hasTypeParameterClassifier() = delegate.constructor.declarationDescriptor is PropertyGetterDescriptor

    override val isStub: Boolean
        get() = false

    override fun makeNullableAsSpecified(replacement: KotlinType): KotlinType =
        makeNotNullable(replacement.unwrap(), nullable)

    /**
     * Making it nullable gives the delegate's nullable form, since T & Any cannot be nullable;
     * making it not-null returns this unchanged.
     */
    override fun withNullabilityDelegate(isNullable: Boolean): AnnotatedType = if (isNullable) delegate.withNullabilityDelegate(isNullable) else this

    override fun withAttributes(newAttributes: TypeAttributes): AnnotatedType =
        DefinitelyNotNullType(delegate.withAttributes(newAttributes), nullable)

    override val originalDelegate: AnnotatedType
        get() = delegate

    override fun replaceDelegate(delegate: AnnotatedType): DefinitelyNotNullType = DefinitelyNotNullType(delegate, nullable)

    override fun toString(): String = "$delegate & Any"

    companion object {
        fun isTypeParameterLike(o: TypeConstructor) =
            o.constructor.declarationDescriptor is PropertyGetterDescriptor || o is CapturedType

        /**
         * Wraps [type] as definitely not-null, or returns null when its nullability does not allow it.
         * [skipNullabilityCheck] wraps the type without checking its nullability.
         */
        fun makeDefinitelyNotNull(
            type: TypeConstructor,
            useCorrectedNullabilityForTypeParameters: Boolean = false,
            skipNullabilityCheck: Boolean = false
        ): DefinitelyNotNullType? {
            if (type is DefinitelyNotNullType) return type
            if (!skipNullabilityCheck && !isDefinitelyNotNullable(type, useCorrectedNullabilityForTypeParameters)) return null

            if (type is TypeAlias) {
                // assert runs only when JVM assertions are enabled, so this bound check may be
                // skipped at run time.
                assert(type.lowerBound.constructor == type.upperBound.constructor)
            }
            // The second argument, stored as nullable, receives
            // useCorrectedNullabilityForTypeParameters.
            return DefinitelyNotNullType(lowerBound(type).withNullabilityDelegate(false), useCorrectedNullabilityForTypeParameters)
        }

        private fun isDefinitelyNotNullable(
            o: TypeConstructor,
            useCorrectedNullabilityForTypeParameters: Boolean
        ): Boolean {
            // Anything that is not type-parameter-like returns false, so only such constructors
            // can be wrapped without skipping the check.
            if (isTypeParameterLike(o)) {
                val declarationDescriptor = o.constructor.declarationDescriptor
                // The branches are tried in order. A TypeParameterDescriptor without a nullable
                // bound wins first. In corrected mode, a PropertyGetterDescriptor defers to
                // hasNullableUpperBound. Otherwise the NullabilityChecker decides.
                return if (declarationDescriptor is TypeParameterDescriptor && !declarationDescriptor.hasNullableBound) {
                    true
                } else if (useCorrectedNullabilityForTypeParameters && declarationDescriptor is PropertyGetterDescriptor) {
                    hasNullableUpperBound(o)
                } else {
                    !NullabilityChecker.isNullable(o)
                }
            } else {
                return false
            }
        }
    }
}
