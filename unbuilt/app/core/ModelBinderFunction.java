/*
 * Kotlin Function1 that casts its argument to an options registry entry and binds that entry under
 * the stored name through RequestHelper.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ModelBinderFunction implements Function1 {
    public final String name;

    public ModelBinderFunction(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object obj) {
        return RequestHelper.bind(name, (OptionsRegistry.Group.Entry) obj);
    }
}
