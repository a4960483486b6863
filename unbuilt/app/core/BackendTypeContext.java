/*
 * Extends CommonTypeContext with questions about a classifier reference: its qualified name,
 * primitive type, array element primitive type, nullability and built-in status. It also adds the
 * upper bound of a placeholder, nullable and non-null variants of a type bound, and a subtype
 * check against a class scope.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface BackendTypeContext extends CommonTypeContext {
    TypeBound getUpperBound(PlaceholderMarker marker);

    QualifiedName getQualifiedName(ClassifierRef constructor);

    PrimitiveType getPrimitiveType(ClassifierRef constructor);

    PrimitiveType getArrayPrimitiveType(ClassifierRef constructor);

    boolean isNullable(ClassifierRef constructor);

    boolean isBuiltinType(ClassifierRef constructor);

    TypeBound makeNullable(TypeBound type);

    boolean isSubtypeOf(TypeBound type, ClassScope scope);

    TypeBound makeNotNullable(TypeBound type);

}
