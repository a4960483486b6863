/*
 * Adapts a static call into a Kotlin Function1. invoke casts its argument to DeclarationName and
 * returns a.m applied to the stored scope and that name. Any other argument type throws
 * ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class DescriptorMapper implements Function1 {
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a scope;

    public DescriptorMapper(final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a scope) {
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(final Object obj) {
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a.m(this.scope, (DeclarationName) obj);
    }
}
