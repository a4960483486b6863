/*
 * Wraps a PrimitiveType as a no-argument function whose invoke passes the stored type to
 * PrimitiveType.e and returns the result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public class PrimitiveTypeSupplier implements Function0 {
    public final PrimitiveType primitiveType;

    public PrimitiveTypeSupplier(PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }

    @Override
    public Object invoke() {
        return PrimitiveType.e(this.primitiveType);
    }
}
