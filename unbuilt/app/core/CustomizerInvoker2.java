/*
 * Deferred call, run as a Kotlin Function0. It captures a ChartEngine and a ClassDescriptor2, and
 * each invoke passes both to JvmBuiltInsCustomizer.k and returns its result. Nothing runs before
 * invoke.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;

public class CustomizerInvoker2 implements Function0 {
    public final ChartEngine classDescriptor;
    public final ClassDescriptor2 scope;

    public CustomizerInvoker2(ChartEngine classDescriptor, ClassDescriptor2 scope) {
        this.classDescriptor = classDescriptor;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return JvmBuiltInsCustomizer.k(classDescriptor, scope);
    }
}
