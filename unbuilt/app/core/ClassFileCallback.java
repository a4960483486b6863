/*
 * A one-argument function that casts its argument and forwards it, together with the captured
 * owner, to a static method of the owner's class. An argument of any other type throws
 * ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ClassFileCallback implements Function1 {
    public final kotlin.reflect.jvm.internal.impl.load.kotlin.a owner;

    public ClassFileCallback(kotlin.reflect.jvm.internal.impl.load.kotlin.a owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return kotlin.reflect.jvm.internal.impl.load.kotlin.a.B(this.owner, (kotlin.reflect.jvm.internal.impl.load.kotlin.f) arg);
    }
}
