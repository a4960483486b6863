/*
 * Returns true only for a reflective Type that is a primitive Class; parameterized types give
 * false.
 */
package app.core;

import java.lang.reflect.Type;

public abstract class PrimitiveTypes {
    public static boolean isPrimitiveType(Type type) {
        return type instanceof Class<?> && ((Class) type).isPrimitive();
    }
}
