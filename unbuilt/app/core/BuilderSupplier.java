/*
 * Function0 that, when invoked, passes its stored LazyPackageScope.Builder to build$lambda$0 and
 * returns that result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class BuilderSupplier implements Function0 {
    public final LazyPackageScope.Builder builder;

    public BuilderSupplier(LazyPackageScope.Builder builder) {
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        return ((LazyPackageScope.Builder) null).build$lambda$0(this.builder);
    }
}
