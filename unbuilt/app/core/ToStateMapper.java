/*
 * Stateless shared function object that casts its argument to StateSource and returns
 * StateMappers.toState of it; any other input throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ToStateMapper implements Function1 {
    public static final ToStateMapper INSTANCE = new ToStateMapper();

    @Override
    public Object invoke(Object input) {
        return StateMappers.toState((StateSource) input);
    }
}
