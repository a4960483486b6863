/*
 * Bundles, for each kind of declaration plus compile-time values, a protobuf extension handle of
 * type GeneratedMessageLite.e alongside extensionRegistry, so code reading annotation data can
 * pick the handle for the element it is decoding.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Abstract with no members, so it is used only through subclasses supplying values;
 * fieldAnnotation, lateInitAnnotation, delegatedAnnotation and propertyDelegatedAnnotation are
 * nullable and readers must handle their absence.
 */
abstract class AnnotationProtoExtensions(
    val extensionRegistry: kotlin.reflect.jvm.internal.impl.protobuf.d,
    val packageFqName: GeneratedMessageLite.e<*, *>,
    val constructorAnnotation: GeneratedMessageLite.e<*, *>,
    val classAnnotation: GeneratedMessageLite.e<*, *>,
    val functionAnnotation: GeneratedMessageLite.e<*, *>,
    val fieldAnnotation: GeneratedMessageLite.e<*, *>?,
    val propertyAnnotation: GeneratedMessageLite.e<*, *>,
    val propertyGetterAnnotation: GeneratedMessageLite.e<*, *>,
    val propertySetterAnnotation: GeneratedMessageLite.e<*, *>,
    val lateInitAnnotation: GeneratedMessageLite.e<*, *>?,
    val delegatedAnnotation: GeneratedMessageLite.e<*, *>?,
    val propertyDelegatedAnnotation: GeneratedMessageLite.e<*, *>?,
    val enumEntryAnnotation: GeneratedMessageLite.e<*, *>,
    val compileTimeValue: GeneratedMessageLite.e<*, *>,
    val parameterAnnotation: GeneratedMessageLite.e<*, *>,
    val typeAnnotation: GeneratedMessageLite.e<*, *>,
    val typeParameterAnnotation: GeneratedMessageLite.e<*, *>,
)
