/*
 * Defers resolving a DeferredTarget until invoke is called, then returns what
 * DeferredTarget.resolve yields.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DeferredInvoker implements Function0 {
    public final DeferredTarget target;

    public DeferredInvoker(DeferredTarget target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return DeferredTarget.resolve(target);
    }
}
