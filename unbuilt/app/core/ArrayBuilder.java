/*
 * Growable list that collects single items, spreads arrays, collections, iterables or iterators
 * into itself, and then copies its contents into a typed array.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ArrayBuilder {
    public final ArrayList items;

    public ArrayBuilder(int expectedSize) {
        this.items = new ArrayList(expectedSize);
    }

    public void add(Object item) {
        this.items.add(item);
    }

    public void addAll(Object value) {
        // A null input adds nothing and raises no error.
        if (value != null) {
            if (value instanceof Object[]) {
                Object[] obj = (Object[]) value;
                // Empty arrays add nothing; non-empty arrays reserve capacity first, so
                // Collections.addAll does not resize the list repeatedly.
                if (obj.length > 0) {
                    this.items.ensureCapacity(this.items.size() + obj.length);
                    Collections.addAll(this.items, obj);
                    return;
                }
                return;
            }
            // Collection is checked before Iterable because every Collection is also Iterable, and
            // addAll copies in bulk.
            if (value instanceof Collection) {
                this.items.addAll((Collection) value);
                return;
            }
            if (value instanceof Iterable) {
                Iterator it = ((Iterable) value).iterator();
                while (it.hasNext()) {
                    this.items.add(it.next());
                }
                return;
            } else if (value instanceof Iterator) {
                Iterator it2 = (Iterator) value;
                while (it2.hasNext()) {
                    this.items.add(it2.next());
                }
                return;
            } else {
                // Any other type, such as a String or a Map, throws UnsupportedOperationException
                // naming its class.
                throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(value.getClass()));
            }
        }
    }

    public Object[] toArray(Object[] emptyArray) {
        // Follows List.toArray: the passed array fixes the element type and is reused only when it
        // is large enough.
        return this.items.toArray(emptyArray);
    }

    public int size() {
        return this.items.size();
    }
}
