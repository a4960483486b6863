/*
 * Kotlin one-argument function that casts its argument to TypeCheckable and returns
 * OwnerAdapter.handle applied to the stored owner and that argument.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ComponentCallback implements Function1 {
    public final OwnerAdapter owner;

    public ComponentCallback(OwnerAdapter owneradapter) {
        this.owner = owneradapter;
    }

    @Override
    public Object invoke(Object p0) {
        return OwnerAdapter.handle(this.owner, (TypeCheckable) p0);
    }
}
