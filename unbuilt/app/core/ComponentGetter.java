/*
 * Kotlin no-argument function returning OwnerHolder.resolve for the owner captured at
 * construction.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ComponentGetter implements Function0 {
    public final OwnerHolder owner;

    public ComponentGetter(OwnerHolder ownerholder) {
        this.owner = ownerholder;
    }

    @Override
    public Object invoke() {
        return OwnerHolder.resolve(this.owner);
    }
}
