/*
 * Contract for loading annotations from Kotlin metadata protobuf messages, with one method for
 * each kind of declaration, from callables and properties down to single value parameters. Methods
 * for declarations take an AnnotationContainer, while the type, type parameter and
 * single-annotation methods take a NameResolver instead. Results are raw Lists, so implementations
 * fix the element type; only loadAnnotation returns a single object.
 */
package app.core;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

public interface AnnotationLoader {
    Object loadAnnotation(ProtoBuf$Annotation annotationProto, NameResolver nameResolver);

    /**
     * kind tells which callable form the proto describes; loadBackingFieldAnnotations takes the
     * same container, proto and kind triple.
     */
    List loadCallableAnnotations(AnnotationContainer container, kotlin.reflect.jvm.internal.impl.protobuf.g proto, AnnotatedCallableKind kind);

    List loadEnumEntryAnnotations(AnnotationContainer container, ProtoBuf$EnumEntry proto);

    List loadExtensionAnnotations(AnnotationContainer.ClassContainer container);

    List loadPropertyAnnotations(AnnotationContainer container, ProtoBuf$Property proto);

    List loadTypeAnnotations(ProtoBuf$Type proto, NameResolver nameResolver);

    List loadBackingFieldAnnotations(AnnotationContainer container, kotlin.reflect.jvm.internal.impl.protobuf.g proto, AnnotatedCallableKind kind);

    List loadDelegatedPropertyAnnotations(AnnotationContainer container, ProtoBuf$Property proto);

    List loadTypeParameterAnnotations(ProtoBuf$TypeParameter proto, NameResolver nameResolver);

    /**
     * parameterIndex picks the parameter's position within callableProto, and proto carries that
     * parameter's own metadata.
     */
    List loadValueParameterAnnotations(AnnotationContainer container, kotlin.reflect.jvm.internal.impl.protobuf.g callableProto, AnnotatedCallableKind kind, int parameterIndex, ProtoBuf$ValueParameter proto);
}
