/*
 * Gives static access to three flags read from a FeatureFlagsImpl, which Suppliers.b obtains from
 * a FeatureFlagsSupplier. Each static method casts the result of the shared instance's get and
 * queries it. The public static instance is mutable, so replacing it redirects every static call.
 */
package app.core;

import com.google.common.base.Suppliers;

public final class FeatureFlags implements ValueSupplier {
    public static FeatureFlags instance = new FeatureFlags();
    public final ValueSupplier supplier = Suppliers.b(new FeatureFlagsSupplier());

    public static boolean isEnabled() {
        return ((FeatureFlagsImpl) instance.get()).isEnabled();
    }

    public static boolean isActive() {
        return ((FeatureFlagsImpl) instance.get()).isActive();
    }

    public static boolean isAllowed() {
        return ((FeatureFlagsImpl) instance.get()).isAllowed();
    }

    @Override
    public Object get() {
        return (FeatureFlagsImpl) this.supplier.get();
    }
}
