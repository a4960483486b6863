/*
 * Stateless OptionalValue that always returns Boolean.TRUE, shared through INSTANCE.
 */
package app.core;

public final class TrueSupplier implements OptionalValue {
    public static final TrueSupplier INSTANCE = new TrueSupplier();

    public TrueSupplier() {
    }

    @Override
    public Boolean getValue() {
        return Boolean.TRUE;
    }
}
