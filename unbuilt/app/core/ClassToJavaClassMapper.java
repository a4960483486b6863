/*
 * A Kotlin Function1 that casts its argument to a Class and returns ReflectJavaClass.T applied to
 * it. Callers use the shared, stateless INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

public class ClassToJavaClassMapper implements Function1 {
    public static final ClassToJavaClassMapper INSTANCE = new ClassToJavaClassMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Class<Object> o = (Class<Object>) obj;
        return ReflectJavaClass.T(o);
    }
}
