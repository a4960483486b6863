/*
 * Wraps a stored value as a Kotlin no-argument function; each invoke passes that value to a static
 * call and returns the result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataInvoker implements Function0 {
    public final KClassImpl.a data;

    public ClassDataInvoker(KClassImpl.a data) {
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KClassImpl.a.w(this.data);
    }
}
