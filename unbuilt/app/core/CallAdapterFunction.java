/*
 * Shared function object that casts its argument to ClassDescriptor2 and forwards it to a
 * reflection call; other types throw ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class CallAdapterFunction implements Function1 {

    public static final CallAdapterFunction INSTANCE = new CallAdapterFunction();

    @Override
    public Object invoke(Object obj) {
        return kotlin.reflect.jvm.internal.calls.e.d((ClassDescriptor2) obj);
    }
}
