/*
 * Models a captured type as an immutable value. Every nullability, attribute or refinement change
 * returns a new CapturedType built from copied fields, with one field changed. The type reports no
 * arguments and answers member lookups with an error scope. The secondary constructor derives the
 * CapturedTypeConstructor from a projection and a type parameter, and leaves attributes empty and
 * both flags false.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus

class CapturedType(
    private val captureStatus: CaptureStatus,
    private val constructor: CapturedTypeConstructor,
    private val lowerType: TypeConstructor?,
    private val attributes: TypeAttributes = TypeAttributes.empty,
    private val isMarkedNullable: Boolean = false,
    private val isProjectionNotNull: Boolean = false
) : AnnotatedType(), TypeMarker {
    /**
     * Wraps the projection and type parameter into a new CapturedTypeConstructor and keeps the
     * lower type as given.
     */
    constructor(
        captureStatus: CaptureStatus,
        lowerType: TypeConstructor?,
        projection: TypeProjection,
        typeParameter: PropertyGetterDescriptor
    ) : this(
        captureStatus = captureStatus,
        constructor = CapturedTypeConstructor(
            typeProjection = projection,
            typeParameter = typeParameter
        ),
        lowerType = lowerType
    )

    /**
     * A captured type never has type arguments of its own.
     */
    override fun getArguments(): List<TypeProjection> = emptyList()

    override fun getAttributes(): TypeAttributes = attributes

    override fun isMarkedNullable(): Boolean = isMarkedNullable

    override fun getTypeConstructor(): CapturedTypeConstructor = constructor

    /**
     * Each call creates a new error scope of kind CAPTURED_TYPE_SCOPE, so member lookups on this
     * type resolve to error results.
     */
    override fun getMemberScope(): DescriptorHolder =
        ErrorTypes.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    fun getCaptureStatus(): CaptureStatus = captureStatus

    fun getLowerType(): TypeConstructor? = lowerType

    fun isProjectionNotNull(): Boolean = isProjectionNotNull

    /**
     * Copies the status, constructor, lower type and attributes, and sets only the nullable flag
     * to newNullability.
     */
    override fun withNullability2(newNullability: Boolean): CapturedType =
        CapturedType(
            captureStatus = captureStatus,
            constructor = getTypeConstructor(),
            lowerType = lowerType,
            attributes = getAttributes(),
            isMarkedNullable = newNullability
        )

    /**
     * Delegates to refineType, so both entry points give the same result.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor =
        refineType(kotlinTypeRefiner)

    /**
     * Keeps every field, including both flags, and replaces only the attributes.
     */
    override fun withAnnotations(newAttributes: TypeAttributes): AnnotatedType =
        CapturedType(
            captureStatus = captureStatus,
            constructor = getTypeConstructor(),
            lowerType = lowerType,
            attributes = newAttributes,
            isMarkedNullable = isMarkedNullable(),
            isProjectionNotNull = isProjectionNotNull
        )

    /**
     * Same result as withAnnotations.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): TypeConstructor =
        withAnnotations(newAttributes)

    override fun withNullability(z: Boolean): AnnotatedType = withNullability2(z)

    /**
     * Refines the constructor and, only when present, the lower type, taking the unwrapped result
     * of the refiner. Status, attributes and nullability are copied unchanged.
     */
    fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType {
        return CapturedType(
            captureStatus = captureStatus,
            constructor = getTypeConstructor().refine(kotlinTypeRefiner),
            lowerType = lowerType?.let { kotlinTypeRefiner.refineType(it).unwrap() },
            attributes = getAttributes(),
            isMarkedNullable = isMarkedNullable()
        )
    }
}
