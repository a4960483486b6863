/*
 * Captures a descriptor so that kotlin.reflect.jvm.internal.n.c.V runs on it only when invoke is
 * called, returning that result as a no-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ConstructorDataInvoker implements Function0 {
    public final kotlin.reflect.jvm.internal.n.c descriptor;

    public ConstructorDataInvoker(kotlin.reflect.jvm.internal.n.c descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.n.c.V(descriptor);
    }
}
