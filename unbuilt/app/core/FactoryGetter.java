/*
 * Wraps a factory function so that invoking it returns FactoryHelpers.invokeFactory applied to
 * that factory.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class FactoryGetter implements Function0 {
    public final Function0 factory;

    public FactoryGetter(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        return FactoryHelpers.invokeFactory(this.factory);
    }
}
