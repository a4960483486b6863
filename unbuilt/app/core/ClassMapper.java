/*
 * Kotlin Function1 that casts its argument to Class and returns Reflection.fromJavaClass of it; a
 * non-Class argument throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ClassMapper implements Function1 {

    public static final ClassMapper INSTANCE = new ClassMapper();

    @Override
    public Object invoke(Object type) {
        return Reflection.fromJavaClass((Class) type);
    }
}
