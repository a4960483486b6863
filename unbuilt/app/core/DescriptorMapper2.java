/*
 * Stateless Function1, shared as INSTANCE, that casts its argument to CallableMemberDescriptor and
 * returns DescriptorMappers.map of it; other argument types throw ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class DescriptorMapper2 implements Function1 {
    public static final DescriptorMapper2 INSTANCE = new DescriptorMapper2();

    public DescriptorMapper2() {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return DescriptorMappers.map((CallableMemberDescriptor) obj);
    }
}
