/*
 * A zero-argument Kotlin function that passes the held callable to the static f.U and returns
 * whatever that call gives back.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class KCallableInvoker implements Function0 {
    public final kotlin.reflect.jvm.internal.f callable;

    public KCallableInvoker(kotlin.reflect.jvm.internal.f callable) {
        this.callable = callable;
    }

    @Override
    public Object invoke() {
        return kotlin.reflect.jvm.internal.f.U(this.callable);
    }
}
