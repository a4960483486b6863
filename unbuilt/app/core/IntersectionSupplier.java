/*
 * Captures a set of types and, on each invoke, returns what TypeIntersector.b gives for that set,
 * computed anew every call.
 */
package app.core;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;

public class IntersectionSupplier implements Function0 {

    public final Set types;
    public IntersectionSupplier(Set types) {
        this.types = types;
    }

    @Override
    public Object invoke() {
        return TypeIntersector.b(types);
    }
}
