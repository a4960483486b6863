/*
 * Iterates a UnionSet lazily. It yields every element of the first set, then only those elements
 * of the second set that the first does not contain, so shared elements appear once.
 */
package app.core;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

public class UnionIterator extends AbstractIterator {
    public final Iterator firstIterator;
    public final Iterator secondIterator;
    public final UnionSet outer;

    public UnionIterator(UnionSet outer) {
        this.outer = outer;
        firstIterator = outer.first.iterator();
        secondIterator = outer.second.iterator();
    }

    @Override
    public Object computeNext() {
        // Both iterators are taken at construction. For example, first {a, b} and second {b, c}
        // yield a, b, then c, with b skipped on the second pass.
        if (firstIterator.hasNext()) {
            return firstIterator.next();
        }
        while (secondIterator.hasNext()) {
            Object element = secondIterator.next();
            if (!outer.first.contains(element)) {
                return element;
            }
        }
        return endOfData();
    }
}
