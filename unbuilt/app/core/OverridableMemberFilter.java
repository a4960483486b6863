/*
 * Adapts a static library call to a one-argument function: invoke casts its argument to a callable
 * member descriptor, passes it along with the stored descriptor, and returns the result unchanged.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class OverridableMemberFilter implements Function1 {
    public final kotlin.reflect.jvm.internal.impl.descriptors.g descriptor;

    public OverridableMemberFilter(kotlin.reflect.jvm.internal.impl.descriptors.g descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke(Object member) {
        return kotlin.reflect.jvm.internal.impl.load.java.a.i(this.descriptor, (CallableMemberDescriptor) member);
    }
}
