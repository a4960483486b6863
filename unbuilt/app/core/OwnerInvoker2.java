/*
 * Defers an owner lookup: invoke passes the stored resolver to OwnerResolver.getOwner and returns
 * the result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class OwnerInvoker2 implements Function0 {

    public final OwnerResolver ownerResolver;

    public OwnerInvoker2(OwnerResolver ownerResolver) {
        this.ownerResolver = ownerResolver;
    }

    @Override
    public Object invoke() {
        return OwnerResolver.getOwner(ownerResolver);
    }
}
