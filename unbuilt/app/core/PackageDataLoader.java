/*
 * Function0 wrapper that, each time it is invoked, passes its stored package cache to the static
 * KPackageImpl.a.e and returns the result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public class PackageDataLoader implements Function0 {
    public final KPackageImpl.a packageCache;

    public PackageDataLoader(KPackageImpl.a packageCache) {
        this.packageCache = packageCache;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a.e(this.packageCache);
    }
}
