/*
 * Kotlin Function1 that casts its argument to CallableMemberDescriptor and returns the result of a
 * static helper in Kotlin's reflection library; INSTANCE is shared.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class JavaMemberMapper implements Function1 {

    public static final JavaMemberMapper INSTANCE = new JavaMemberMapper();

    @Override
    public Object invoke(Object member) {
        return kotlin.reflect.jvm.internal.impl.load.java.b.j((CallableMemberDescriptor) member);
    }
}
