/*
 * Shared two-argument function that casts both arguments to Descriptor and returns whatever the
 * delegate a.a gives for them.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public class ClassComparator implements Function2 {
    public static final ClassComparator INSTANCE = new ClassComparator();

    @Override
    public Object invoke(Object firstDescriptor, Object secondDescriptor) {
        return kotlin.reflect.jvm.internal.impl.resolve.a.a((Descriptor) firstDescriptor, (Descriptor) secondDescriptor);
    }
}
