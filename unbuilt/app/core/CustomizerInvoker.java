/*
 * A zero-argument function that keeps a JvmBuiltInsCustomizer and runs a static call on it only
 * when invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;

public class CustomizerInvoker implements Function0 {
    public final JvmBuiltInsCustomizer owner;

    public CustomizerInvoker(JvmBuiltInsCustomizer owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return JvmBuiltInsCustomizer.g(this.owner);
    }
}
