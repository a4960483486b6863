/*
 * Walks the key set of the given zzbe as a read-only iterator. hasNext and next delegate to an
 * iterator taken once, at construction. Each key is cast to String, and remove always throws.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzbe;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final zzbe bundle;
    public Iterator keyIterator;

    public BundleKeyIterator(zzbe bundle) {
        this.bundle = bundle;
        // The key iterator is created in the constructor, so the walk reflects the key set as it
        // was obtained here.
        this.keyIterator = zzbe.f(bundle).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
