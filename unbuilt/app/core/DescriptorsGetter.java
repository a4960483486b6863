/*
 * Wraps a stored package object as a no-argument function; invoke hands it to a static library
 * call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public class DescriptorsGetter implements Function0 {
    public final KPackageImpl pkg;

    public DescriptorsGetter(KPackageImpl pkg) {
        this.pkg = pkg;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a.d(this.pkg);
    }
}
