/*
 * Wraps a descriptor as a Kotlin zero-argument function whose invoke passes it to the static W
 * method.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DescriptorThunk implements Function0 {
    public final kotlin.reflect.jvm.internal.n.d descriptor;

    public DescriptorThunk(kotlin.reflect.jvm.internal.n.d descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        // Nothing is cached, so W runs again on every invoke.
        return kotlin.reflect.jvm.internal.n.d.W(this.descriptor);
    }
}
