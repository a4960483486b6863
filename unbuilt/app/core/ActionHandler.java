/*
 * Adapts ActionController.handle for the owner to a one-argument Kotlin function. The argument is
 * cast to TypeCheckable, so any other type throws ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ActionHandler implements Function1 {
    public final ActionController owner;

    public ActionHandler(ActionController owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return ActionController.handle(this.owner, (TypeCheckable) obj);
    }
}
