/*
 * Stateless Function0 singleton whose invoke returns the result of ProviderImpl.create(), called
 * anew on every invocation.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ProviderFunction implements Function0 {
    public static final ProviderFunction INSTANCE = new ProviderFunction();

    public ProviderFunction() {
    }

    @Override
    public Object invoke() {
        return ProviderImpl.create();
    }
}
