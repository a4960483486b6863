/*
 * A zero-argument function that captures an owner from KClassImpl and defers a static call on it
 * until invoke runs.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class DataInvoker implements Function0 {
    public final KClassImpl.a owner;

    public DataInvoker(KClassImpl.a owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a.j(this.owner);
    }
}
