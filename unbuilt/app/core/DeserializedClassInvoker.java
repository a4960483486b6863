/*
 * Wraps a DeserializedClassDescriptor.a as a no-argument function. invoke passes the stored
 * descriptor to the static E method and returns its result, deferring that call until the function
 * is invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public class DeserializedClassInvoker implements Function0 {

    public final DeserializedClassDescriptor.a descriptor;

    public DeserializedClassInvoker(DeserializedClassDescriptor.a descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return DeserializedClassDescriptor.a.E(descriptor);
    }
}
