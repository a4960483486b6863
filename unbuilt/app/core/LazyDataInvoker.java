/*
 * Kotlin Function0 that keeps a holder and a KPackageImpl, and when invoked passes both to a
 * static helper on the holder's class, returning its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public class LazyDataInvoker implements Function0 {

    public final KPackageImpl.a holder;

    public final KPackageImpl packageImpl;

    public LazyDataInvoker(KPackageImpl.a holder, KPackageImpl packageImpl) {
        this.holder = holder;
        this.packageImpl = packageImpl;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a.f(holder, packageImpl);
    }
}
