/*
 * Zero-argument Kotlin function bound to one LazyHolder; each invoke delegates to
 * LazyHolder.computeValue for that holder.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ComputedValue implements Function0 {

    public final LazyHolder owner;

    public ComputedValue(LazyHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return LazyHolder.computeValue(this.owner);
    }
}
