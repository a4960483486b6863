/*
 * Kotlin one-argument function that casts its argument to Name and passes it, with the stored
 * target, to the static n method of the target's class. An argument that is not a Name fails the
 * cast.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ResolverFunction implements Function1 {
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a target;

    public ResolverFunction(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a.n(this.target, (Name) p1);
    }
}
