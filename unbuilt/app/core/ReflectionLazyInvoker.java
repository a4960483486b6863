/*
 * A Kotlin Function0 that, on each invoke, passes its stored container and name to the static T
 * method of kotlin.reflect.jvm.internal.f and returns the result. Nothing is cached between calls.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ReflectionLazyInvoker implements Function0 {
    public final kotlin.reflect.jvm.internal.f container;
    public final String name;

    public ReflectionLazyInvoker(kotlin.reflect.jvm.internal.f container, String name) {
        this.container = container;
        this.name = name;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.f.T(this.container, this.name);
    }
}
