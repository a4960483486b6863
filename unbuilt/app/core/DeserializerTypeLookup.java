/*
 * Wraps a TypeDeserializer as a one-argument function. invoke takes a Number, converts it to an
 * int and passes it with the deserializer to TypeDeserializer.b.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public class DeserializerTypeLookup implements Function1 {
    public final TypeDeserializer deserializer;

    public DeserializerTypeLookup(TypeDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Number argument fails here with ClassCastException.
        final int n = ((Number) o).intValue();
        return TypeDeserializer.b(deserializer, n);
    }
}
