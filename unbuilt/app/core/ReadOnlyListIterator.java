/*
 * List iterator base whose add and set always throw UnsupportedOperationException; both are final,
 * so subclasses cannot override them.
 */
package app.core;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
