package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

/**
 * Zero-argument Kotlin function bound to one KPackageImpl; invoke forwards that package to
 * KPackageImpl.O and returns the result.
 */
public class PackageScopeProvider implements Function0 {

    public final KPackageImpl owner;

    public PackageScopeProvider(KPackageImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.O(this.owner);
    }
}
