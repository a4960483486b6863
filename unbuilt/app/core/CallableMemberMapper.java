/*
 * Adapts one static call into a Kotlin Function1. Each input is cast to CallableMemberDescriptor
 * and passed to b.i, and that result is returned. INSTANCE is the shared, stateless instance.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class CallableMemberMapper implements Function1 {
    public static final CallableMemberMapper INSTANCE = new CallableMemberMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        CallableMemberDescriptor o = (CallableMemberDescriptor) obj;
        return kotlin.reflect.jvm.internal.impl.load.java.b.i(o);
    }
}
