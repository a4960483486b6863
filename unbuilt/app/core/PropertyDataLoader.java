/*
 * Extends AnnotationLoader with loads for a property and for a delegated property, each given its
 * container, property proto and expected type.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public interface PropertyDataLoader extends AnnotationLoader{

    Object loadProperty(ProtoContainer container,
                        ProtoBuf.Property proto, KotlinType expectedType);

    Object loadDelegatedProperty(ProtoContainer container, ProtoBuf.Property proto,
                                 KotlinType expectedType);
}
