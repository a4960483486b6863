/*
 * Wraps a SimpleType so that it always reports itself nullable and never definitely-not-null, and
 * forwards everything else to the delegate. A replacement type comes back unchanged unless it is
 * dynamic or nullable. Otherwise the type, or each bound of a flexible type, is made non-nullable
 * and, if dynamic, wrapped in this class again. A flexible type keeps its enhancement.
 */
package app.core

class DelegatingSimpleType(override val delegate: SimpleType) : DelegatingType, ForwardingSimpleType() {

    override val isMarkedNullable: Boolean get() = true

    override val isDefinitelyNotNullType: Boolean get() = false

    /**
     * Asking for nullable drops the wrapper and returns the nullable delegate, while asking for
     * non-null returns this wrapper unchanged.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType =
        if (newNullability) delegate.makeNullableAsSpecified(true) else this

    /**
     * Re-wraps the changed delegate, so the result stays a DelegatingSimpleType.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): DelegatingSimpleType =
        DelegatingSimpleType(delegate.replaceAttributes(newAttributes))

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType =
        DelegatingSimpleType(delegate)

	/**
	 * A dynamic type comes back as a wrapper around its non-nullable form, and any other type
	 * comes back as just its non-nullable form.
	 */
	fun wrapDelegate(type: SimpleType) : SimpleType {
        val nonNullable = type.makeNullableAsSpecified(false)
        return when {
            type.isDynamic() -> DelegatingSimpleType(nonNullable)
            else -> nonNullable
        }
    }

    override fun makeReplacement(replacement: KotlinType): KotlinType {
        val unwrapped = replacement.unwrap()
        if (!unwrapped.isDynamic() && !isNullableType(unwrapped)) return unwrapped
        return when (unwrapped) {
            is SimpleType -> wrapDelegate(unwrapped)
            is FlexibleType -> wrapEnhancement(
                createFlexibleType(wrapDelegate(unwrapped.lowerBound), wrapDelegate(unwrapped.upperBound)),
                getEnhancement(unwrapped)
            )
        }
    }
}
