/*
 * Collection base where size() is final and forwards to getSize(), which subclasses implement.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class BaseCollection<E> extends AbstractCollection<E> implements Collection<E>, SizedCollection {
    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();
}
