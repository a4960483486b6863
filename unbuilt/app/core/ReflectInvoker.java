/*
 * A zero-argument function that captures an owner object and runs a static call on it only when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ReflectInvoker implements Function0 {
    public final kotlin.reflect.jvm.internal.k owner;

    public ReflectInvoker(kotlin.reflect.jvm.internal.k owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.k.f0(this.owner);
    }
}
