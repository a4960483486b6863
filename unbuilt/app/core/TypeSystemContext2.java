/*
 * Declares type-system queries and conversions over opaque handles such as TypeBound,
 * RigidTypeRef, SimpleTypeRef, FlexibleTypeRef, CapturedTypeRef and ClassifierRef. It builds on
 * TypeOptimizationContext and uses Kotlin's CaptureStatus, TypeVariance and TypeCheckerState
 * types. The methods fall into predicates on a type or constructor, accessors for arguments,
 * parameters and bounds, and operations that return a changed or converted type. No behaviour is
 * defined here; each implementation decides how the handles map to real types.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext2 extends TypeOptimizationContext {
    TypeBound intersectTypes(Collection types);

    boolean isFunctionType(TypeBound type);

    boolean isInlineClass(TypeBound type);

    /**
     * Counts the arguments of an argument-list handle; getArgumentCount further down takes a
     * TypeBound instead.
     */
    int getArgumentsCount(TypeArgumentListRef arguments);

    boolean isClassType(RigidTypeRef type);

    boolean isInlineClassType(TypeBound type);

    TypeArgumentListRef getTypeConstructor(RigidTypeRef type);

    boolean isMarkedNullableType(TypeBound type);

    TypeParameterRef getTypeParameterClassifier(ClassifierRef constructor);

    List getParameters(ClassifierRef constructor);

    /**
     * withNullability and withNullabilityFlag both take and return TypeBound with a boolean.
     * withMarkedNullable does the same on RigidTypeRef, and withNonNull takes no flag.
     */
    TypeBound withNullability(TypeBound type, boolean nullable);

    /**
     * Returns a TypeParameterRef for a constructor and index. getArgumentAt, getRigidArgument and
     * getTypeArgument instead return TypeArgumentRef, from a TypeBound, a RigidTypeRef and an
     * argument list respectively.
     */
    TypeParameterRef getArgumentOfType(ClassifierRef constructor, int index);

    SimpleTypeRef asFlexibleType(RigidTypeRef type);

    TypeArgumentRef getArgumentAt(TypeBound type, int index);

    boolean isClassTypeConstructor(ClassifierRef constructor);

    Collection getSupertypes(ClassifierRef constructor);

    int getArgumentCount(TypeBound type);

    TypeBound withNullabilityFlag(TypeBound type, boolean nullable);

    boolean isAnyConstructor(ClassifierRef constructor);

    TypeBound lowerType(CapturedTypeRef type);

    boolean isNothingType(TypeBound type);

    /**
     * getCaptureStatus, lowerType, getCapturedType, isCapturedStub and isCapturedStubType all take
     * a CapturedTypeRef; lowerBound and asCapturedType are the ways to obtain one.
     */
    CaptureStatus getCaptureStatus(CapturedTypeRef type);

    boolean hasRecursiveBounds(TypeParameterRef parameter, ClassifierRef constructor);

    TypeBound withNonNull(TypeBound type);

    SimpleTypeRef getOriginal(NotNullTypeRef type);

    boolean isStubType(TypeBound type);

    int getParametersCount(ClassifierRef constructor);

    boolean isMarkedNullable(TypeBound type);

    boolean isUnitType(RigidTypeRef type);

    boolean isNullableType(TypeBound type);

    RigidTypeRef withMarkedNullable(RigidTypeRef type, boolean nullable);

    boolean isNothingConstructor(ClassifierRef constructor);

    boolean isIntegerConstant(RigidTypeRef type);

    boolean isCapturedStub(CapturedTypeRef type);

    ClassifierRef typeConstructor(RigidTypeRef type);

    Collection getPossibleSupertypes(RigidTypeRef type);

    /**
     * typeFromDescriptor and classifierType both turn a FlexibleTypeRef into a RigidTypeRef.
     * lowerBoundIfFlexible and upperBoundIfFlexible accept any TypeBound instead.
     */
    RigidTypeRef typeFromDescriptor(FlexibleTypeRef type);

    boolean isIntegerLiteral(RigidTypeRef type);

    RigidTypeRef classifierType(FlexibleTypeRef type);

    boolean isAnyTypeParameter(ClassifierRef constructor);

    CapturedTypeRef lowerBound(SimpleTypeRef type);

    CapturedTypeRef asCapturedType(RigidTypeRef type);

    boolean isStarProjection(TypeArgumentRef argument);

    boolean isDynamic(TypeBound type);

    RigidTypeRef lowerBoundIfFlexible(TypeBound type);

    RigidTypeRef upperBoundIfFlexible(TypeBound type);

    boolean areEqualConstructors(ClassifierRef first, ClassifierRef second);

    TypeVariance getVariance(TypeArgumentRef argument);

    ClassifierRef typeConstructorOf(TypeBound type);

    boolean isPrimitiveType(TypeBound type);

    TypeArgumentRef getRigidArgument(RigidTypeRef type, int index);

    boolean isDenotable(ClassifierRef constructor);

    /**
     * getSubtypesOf, getSuperTypesOf, getSupertypes, getPossibleSupertypes, getParameters and
     * getUpperBounds return raw List or Collection, so callers must cast each element themselves.
     */
    List getSubtypesOf(RigidTypeRef type, ClassifierRef constructor);

    List getSuperTypesOf(TypeBound type);

    boolean isNothingNullable(RigidTypeRef type);

    /**
     * captureArgument takes an explicit CaptureStatus and returns a RigidTypeRef, while
     * captureFromExpression returns a TypeCheckerState.b.
     */
    RigidTypeRef captureArgument(RigidTypeRef type, CaptureStatus status);

    TypeArgumentRef getTypeArgument(TypeArgumentListRef arguments, int index);

    boolean isCapturedStubType(CapturedTypeRef type);

    TypeArgumentRef asTypeArgument(TypeBound type);

    boolean isErrorConstructor(ClassifierRef constructor);

    TypeVariance getTypeParameterVariance(TypeParameterRef parameter);

    TypeArgumentRef getCaptured(CapturedConstructorRef constructor);

    boolean isTypeVariable(ClassifierRef constructor);

    boolean isDefinitelyNotNull(TypeBound type);

    /**
     * asRigidType narrows a TypeBound to RigidTypeRef; asDynamicType and flexibleTypeOf handle the
     * flexible and dynamic handles.
     */
    RigidTypeRef asRigidType(TypeBound type);

    DynamicTypeRef asDynamicType(FlexibleTypeRef type);

    TypeCheckerState.b captureFromExpression(RigidTypeRef type);

    boolean isError(RigidTypeRef type);

    NotNullTypeRef getIntegerType(RigidTypeRef type);

    TypeBound getTypeOfProjection(TypeArgumentRef argument);

    CapturedConstructorRef getCapturedType(CapturedTypeRef type);

    List getUpperBounds(TypeParameterRef parameter);

    FlexibleTypeRef flexibleTypeOf(TypeBound type);

    boolean isSingleClassifierType(SimpleTypeRef type);

    boolean isUnresolved(TypeBound type);

    boolean isErrorType(TypeBound type);
}
