/*
 * Defers a provider lookup by capturing an owner context and a factory. Each invoke calls
 * ProviderFactory.provide with both, so the work happens only when the function is invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ProviderLambda implements Function0 {
    public final ResolverContext owner;
    public final ProviderFactory provider;

    public ProviderLambda(ResolverContext owner, ProviderFactory provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ProviderFactory.provide(this.owner, this.provider);
    }
}
