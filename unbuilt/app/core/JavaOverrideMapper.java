/*
 * Kotlin Function1 that casts its argument to CallableMemberDescriptor and passes it to a static
 * helper in Kotlin's reflection library, returning that result; INSTANCE is shared.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class JavaOverrideMapper implements Function1 {

    public static final JavaOverrideMapper INSTANCE = new JavaOverrideMapper();

    @Override
    public Object invoke(Object member) {
        return kotlin.reflect.jvm.internal.impl.load.java.d.a((CallableMemberDescriptor) member);
    }
}
