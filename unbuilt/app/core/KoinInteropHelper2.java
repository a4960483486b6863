/*
 * Resolves a dependency by having the interop module provide it from the given Koin scope. The
 * result is passed through ProvisionChecks.checkProvided and cast to ResultSupplier.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

public abstract class KoinInteropHelper2 implements ExtendedMarker {

    public static ResultSupplier resolveDependency(KoinInteropModule kotlinClassOrInterface, KoinScope suppliedKoinScope) {
        return (ResultSupplier) ProvisionChecks.checkProvided(kotlinClassOrInterface.provide(suppliedKoinScope));
    }
}
