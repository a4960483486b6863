/*
 * Presents two sets as one read-only union without copying them. Every query consults the live
 * sets, so later changes to either set show through.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public class UnionSet extends SetUtils.SetViewBase {
    public final Set first;
    public final Set second;

    public UnionSet(Set set1, Set set2) {
        this.first = set1;
        this.second = set2;
    }

    @Override
    public IteratorView createIterator() {
        return new UnionIterator(this);
    }

    @Override
    public int size() {
        // Counts all of the first set plus those elements of the second that are missing from the
        // first. For example, {a,b} and {b,c} give 2 + 1 = 3. Each call walks the whole second
        // set.
        int size = first.size();
        for (Object e : second) {
            if (!first.contains(e)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean isEmpty() {
        // The union is empty only if both sets are empty, so no element-by-element check is
        // needed.
        return first.isEmpty() && second.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    @Override
    public boolean contains(Object o) {
        return first.contains(o) || second.contains(o);
    }
}
