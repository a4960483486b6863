/*
 * Function1 that maps a Java Class to its Kotlin class through ReflectionHelper; any other
 * argument throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ClassTransformer implements Function1 {

    public static final ClassTransformer instance = new ClassTransformer();

    @Override
    public Object invoke(Object o) {
        return ReflectionHelper.kotlinClassOf((Class)o);
    }
}
