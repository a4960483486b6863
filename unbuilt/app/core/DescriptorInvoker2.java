/*
 * No-argument function that holds a descriptor and, on each invoke, returns the result of a static
 * call that takes that descriptor.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DescriptorInvoker2 implements Function0 {
    public final kotlin.reflect.jvm.internal.e descriptor;

    public DescriptorInvoker2(kotlin.reflect.jvm.internal.e descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.e.B(this.descriptor);
    }
}
