/*
 * Zero-argument function that captures an owner and, when invoked, returns the static j.i applied
 * to it.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ReflectValueGetter implements Function0 {
    public final kotlin.reflect.jvm.internal.j owner;

    public ReflectValueGetter(kotlin.reflect.jvm.internal.j owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.j.i(this.owner);
    }
}
