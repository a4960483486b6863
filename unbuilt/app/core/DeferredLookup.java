/*
 * Kotlin no-argument function holding a scope and a source. Each invoke runs
 * LookupSource.Scope.lookup with them again, since no result is kept between calls.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DeferredLookup implements Function0 {
    public final LookupSource.Scope owner;
    public final LookupSource source;

    public DeferredLookup(LookupSource.Scope owner, LookupSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Object invoke() {
        return LookupSource.Scope.lookup(this.owner, this.source);
    }
}
