package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Adapter for a unary operation in a Java-friendly way.
 */
public class CallbackFunction implements Function1 {
    public final LazyPackageScope.MemberResolver callback;

    public CallbackFunction(LazyPackageScope.MemberResolver callback) {
        this.callback = callback;
    }

    /**
     * The argument must be a Name; any other type throws ClassCastException before resolve is
     * called.
     */
    @Override
    public Object invoke(final Object pl) {
        return LazyPackageScope.MemberResolver.resolve(this.callback, (Name) pl);
    }
}
