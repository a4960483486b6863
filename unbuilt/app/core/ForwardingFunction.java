/*
 * Stateless one-argument function that returns ValueMapper.map of each item; use the shared
 * INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ForwardingFunction implements Function1 {
    public static final ForwardingFunction INSTANCE = new ForwardingFunction();

    @Override
    public Object invoke(Object item) {
        return ValueMapper.map(item);
    }
}
