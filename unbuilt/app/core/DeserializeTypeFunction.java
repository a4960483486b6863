/*
 * Defers one TypeDeserializer call until invoke. It stores the deserializer and proto at
 * construction and passes both to the static c method on each invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public class DeserializeTypeFunction implements Function0 {
    public final TypeDeserializer deserializer;
    public final ProtoBuf$Type proto;

    public DeserializeTypeFunction(TypeDeserializer typeDeserializer, ProtoBuf$Type protoBuf$Type) {
        this.deserializer = typeDeserializer;
        this.proto = protoBuf$Type;
    }

    @Override
    public Object invoke() {
        return TypeDeserializer.c(this.deserializer, this.proto);
    }
}
