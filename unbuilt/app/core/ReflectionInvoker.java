/*
 * Kotlin Function0 that, on each invoke, passes its captured descriptor to l.g0 and returns the
 * result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ReflectionInvoker implements Function0 {
    public final kotlin.reflect.jvm.internal.l descriptor;

    public ReflectionInvoker(kotlin.reflect.jvm.internal.l descriptor) {
        this.descriptor = descriptor;
    }
    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.l.g0(descriptor);
    }
}
