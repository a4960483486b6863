package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Adapter for a nullary operation in a Java-friendly way.
 */
public class DescriptorSupplier implements Function0 {
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a descriptor;

    public DescriptorSupplier(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Each call passes the stored descriptor to the static i again; no result is kept here.
     */
    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a.i(this.descriptor);
    }
}
