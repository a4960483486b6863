/*
 * Captures a descriptor so that KClassImpl.a.s runs on it only when invoke is called, returning
 * that result as a no-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataInvoker2 implements Function0 {
    public final KClassImpl.a descriptor;

    public ClassDataInvoker2(KClassImpl.a descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a.s(descriptor);
    }
}
