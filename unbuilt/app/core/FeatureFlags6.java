/*
 * Exposes two static flag checks that read a FlagValues object through a shared singleton. That
 * singleton gets the object from a supplier built by Suppliers.b around a FlagValuesFactory.
 */
package app.core;

import com.google.common.base.Suppliers;

public final class FeatureFlags6 implements ValueSupplier {
    public static FeatureFlags6 instance = new FeatureFlags6();
    public final ValueSupplier supplier = Suppliers.b(new FlagValuesFactory());

    public static boolean isEnabled() {
        return ((FlagValues) instance.get()).isEnabled();
    }

    public static boolean isCacheEnabled() {
        return ((FlagValues) instance.get()).isCacheEnabled();
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the supplier yields anything other than a
        // FlagValues.
        return (FlagValues) this.supplier.get();
    }
}
