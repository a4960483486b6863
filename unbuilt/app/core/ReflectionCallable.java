package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument Kotlin function holding one owner object; invoke passes it to the static method F
 * and returns the result.
 */
public class ReflectionCallable implements Function0 {

    public final kotlin.reflect.jvm.internal.e owner;

    public ReflectionCallable(kotlin.reflect.jvm.internal.e owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.e.F(this.owner);
    }
}
