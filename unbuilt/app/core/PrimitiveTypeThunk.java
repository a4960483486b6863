/*
 * Defers the static PrimitiveType.g call on the stored primitive type until invoke, repeating it
 * on every call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public class PrimitiveTypeThunk implements Function0 {
    public final PrimitiveType primitiveType;

    public PrimitiveTypeThunk(PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }

    @Override
    public Object invoke() {
        return PrimitiveType.g(this.primitiveType);
    }
}
