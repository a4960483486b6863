/*
 * Adapts a Supplier to a Provider: each get casts the supplier's value to RawValue and wraps it in
 * a new ProvidedValue.
 */
package app.core;

public final class ProviderAdapter implements Provider {
    public final Supplier delegate;

    public ProviderAdapter(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override public final Object get() {
        final RawValue rawValue = (RawValue) this.delegate.get();
        return new ProvidedValue(rawValue);
    }
}
