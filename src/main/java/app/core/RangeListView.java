/*
 * Presents indices fromIndex up to toIndex of an AbstractListTO as a List. Each view index i maps
 * to backing index offset + i, and reads and writes go straight through to the backing list. The
 * view keeps its own size and a snapshot of the target's modCount. Each change made through the
 * view re-reads that count afterwards, so the view stays usable, while any other change to the
 * target makes checked calls throw. RangeIterator works only through the view's public methods and
 * keeps a second snapshot taken from the view.
 */
package app.core;

import com.fenvetro.pipestone.api.util.AbstractListTO;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class RangeListView implements List {
    public final AbstractListTO target;
    public final int offset;
    /**
     * Number of elements in the window; add and remove through this view change it, and it is
     * never re-read from the target.
     */
    public int size;
    /**
     * Snapshot of target.modCount, taken at construction and again after each change this view
     * makes to the target.
     */
    public int expectedModCount;

    public RangeListView(AbstractListTO target, int fromIndex, int toIndex) {
        this.target = target;
        this.offset = fromIndex;
        this.size = toIndex - fromIndex;
        // target.modCount is the backing list's modification count; any change to target not
        // made through this view makes every later checked call throw
        // ConcurrentModificationException.
        expectedModCount = target.modCount;
    }

    /**
     * Reads the snapshot field directly, without any comodification check, so RangeIterator can
     * compare its own snapshot against it.
     */
    public static int getModCount(RangeListView view) {
        return view.expectedModCount;
    }

    /**
     * Returns the field without the check that size() performs, so RangeIterator.hasNext can call
     * it without throwing.
     */
    public static int getSize(RangeListView view) {
        return view.size;
    }

    @Override
    public boolean add(Object o) {
        // Appends at the end of the window, which is backing index offset + size, not necessarily
        // the end of the target.
        add(size(), o);
        return true;
    }

    @Override
    public boolean addAll(Collection collection) {
        checkForComodification();
        boolean modified = false;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each element goes through add(Object), which refreshes the snapshot, so the loop
            // never trips its own check.
            add(element);
            modified = true;
        }
        // Stays false only when the collection is empty.
        return modified;
    }

    @Override
    public void clear() {
        checkForComodification();
        // Removes backing indices offset through offset + size - 1; the snapshot is re-read
        // because the removal changes the target.
        target.removeRange(offset, offset + size);
        expectedModCount = target.modCount;
        size = 0;
    }

    @Override
    public boolean contains(Object o) {
        checkForComodification();
        // Finds the first match in the whole backing list and reports true only if it falls inside
        // the window; e.g. offset 2, size 3 and a match at backing 4 gives view index 2, which is
        // valid, while -1 for no match stays negative.
        int index = target.indexOf(o);
        return isValidIndex(index - offset);
    }

    @Override
    public boolean containsAll(Collection collection) {
        checkForComodification();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    public final void checkForComodification() {
        if (target.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public Object get(int index) {
        checkForComodification();
        // Maps the view index to a backing index, e.g. offset 5 and index 1 reads target index 6.
        return target.get(toBackingIndex(index));
    }

    /**
     * Accepts 0 to size - 1, for calls that touch an existing element.
     */
    public final void checkElementIndex(int index) {
        if (!isValidIndex(index)) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
    }

    public final boolean isValidIndex(int index) {
        return index >= 0 && index < size;
    }

    @Override
    public int indexOf(Object o) {
        checkForComodification();
        for (int i = 0; i < size; i++) {
            if (get(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        checkForComodification();
        return size == 0;
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        checkForComodification();
        // Scans from the back so the highest matching index is returned.
        for (int i = size - 1; i >= 0; i--) {
            if (get(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Accepts 0 to size inclusive, because inserting at size appends.
     */
    public final void checkPositionIndex(int index) {
        if (!isValidIndex(index) && index != size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
    }

    public final int toBackingIndex(int index) {
        return offset + index;
    }

    @Override
    public boolean remove(Object o) {
        checkForComodification();
        int index = indexOf(o);
        // indexOf gives -1 when the element is absent, which isValidIndex rejects.
        if (isValidIndex(index)) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection collection) {
        checkForComodification();
        boolean modified = false;
        // Removal goes through the iterator so its cursor steps back over each removed element and
        // the next element is not skipped.
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            if (collection.contains(iterator.next())) {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public boolean retainAll(Collection collection) {
        checkForComodification();
        boolean modified = false;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            // Same iterator-based walk as removeAll, but with the test inverted.
            if (!collection.contains(iterator.next())) {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public Object set(int index, Object element) {
        checkElementIndex(index);
        checkForComodification();
        Object oldValue = target.set(toBackingIndex(index), element);
        // Re-read after the write so that, if target.set moved modCount, the next call on this
        // view does not throw.
        expectedModCount = target.modCount;
        return oldValue;
    }

    @Override
    public int size() {
        checkForComodification();
        return size;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        checkForComodification();
        // The child shares the target and converts its bounds to backing indices, e.g. this view
        // at offset 2 with subList(1, 3) covers backing 3 and 4. The child keeps its own snapshot,
        // so a change made through it that moves target.modCount makes this view's next checked
        // call throw.
        return new RangeListView(target, toBackingIndex(fromIndex), toBackingIndex(toIndex));
    }

    @Override
    public Object[] toArray() {
        checkForComodification();
        Object[] backingArray = target.toArray();
        int n = size;
        // A window as large as the target returns the target's array unchanged; otherwise the
        // slice is copied, e.g. offset 2, size 3 copies backing 2 to 4.
        if (n == target.size()) {
            return backingArray;
        }
        return Arrays.copyOfRange(backingArray, offset, offset + n);
    }

    @Override
    public void add(int index, Object element) {
        // Bounds are checked before the comodification check, so a bad index throws
        // IndexOutOfBoundsException even on a stale view.
        checkPositionIndex(index);
        checkForComodification();
        // Inserts at backing offset + index, shifting later backing elements. It then re-reads the
        // snapshot and grows the window by one.
        target.add(offset + index, element);
        expectedModCount = target.modCount;
        size++;
    }

    @Override
    public ListIterator listIterator(int index) {
        checkForComodification();
        return new RangeIterator(index);
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        checkForComodification();
        boolean modified = false;
        Iterator it = collection.iterator();
        // i advances with each insert so elements keep the collection's order, e.g. index 1 with
        // [a, b] puts a at 1 and b at 2.
        int i = index;
        while (it.hasNext()) {
            Object element = it.next();
            add(i, element);
            modified = true;
            i++;
        }
        return modified;
    }

    @Override
    public Object remove(int index) {
        checkElementIndex(index);
        checkForComodification();
        // Removes backing offset + index, then re-syncs the snapshot and shrinks the window by
        // one.
        Object oldValue = target.remove(toBackingIndex(index));
        expectedModCount = target.modCount;
        size--;
        return oldValue;
    }

    @Override
    public Object[] toArray(Object[] a) {
        checkForComodification();
        Object[] backingArray = target.toArray();
        // If a is large enough, the slice is copied to its front and, when room remains, a null is
        // written just after the last element. Otherwise a new array of a's runtime type is
        // returned.
        if (a.length >= size) {
            System.arraycopy(backingArray, offset, a, 0, size);
            if (a.length > size) {
                a[size] = null;
            }
            return a;
        }
        return Arrays.copyOfRange(backingArray, offset, offset + size, a.getClass());
    }

    /**
     * ListIterator over the elements of this range view.
     */
    public class RangeIterator implements ListIterator {
        /**
         * Index of the element returned by the next call to next.
         */
        public int cursor;

        /**
         * Index of the element returned by the last call to next or previous,
         * or -1 if there is none.
         */
        public int lastReturned = -1;

        /**
         * Modification count of the view that this iterator expects.
         */
        public int expectedModCount = getModCount(RangeListView.this);

        /**
         * Creates an iterator whose first call to next returns the element at the given index.
         */
        public RangeIterator(int index) {
            super();
            cursor = index;
        }

        @Override
        public void add(Object e) {
            checkForComodification();

            // Any IndexOutOfBoundsException from the view is rethrown as
            // ConcurrentModificationException.
            try {
                RangeListView.this.add(cursor, e);
                // The cursor steps past the inserted element so next returns the one that
                // followed. remove and set are refused until next or previous is called again.
                cursor = cursor + 1;
                lastReturned = -1;
                expectedModCount = getModCount(RangeListView.this);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        public final void checkForComodification() {
            // Compares against the view's snapshot, not target.modCount; the view's own methods do
            // the target check.
            if (getModCount(RangeListView.this) != expectedModCount)
                throw new ConcurrentModificationException();
        }

        @Override
        public boolean hasNext() {
            // Uses getSize so this test itself never throws.
            return cursor != getSize(RangeListView.this);
        }

        @Override
        public boolean hasPrevious() {
            return cursor != 0;
        }

        @Override
        public Object next() {
            checkForComodification();
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            int i = cursor;
            lastReturned = i;
            cursor = i + 1;
            // get checks the view against the target, so a target changed elsewhere surfaces here.
            return RangeListView.this.get(i);
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @Override
        public Object previous() {
            checkForComodification();
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            // The cursor moves back first, so cursor and lastReturned both end up at the returned
            // index.
            int i = cursor - 1;
            cursor = i;
            lastReturned = i;
            return RangeListView.this.get(i);
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }

        @Override
        public void remove() {
            checkForComodification();
            int lastReturnedLocal = lastReturned;
            if (lastReturnedLocal < 0) {
                throw new IllegalStateException();
            }

            try {
                RangeListView.this.remove(lastReturnedLocal);
                // After next, lastReturned is cursor - 1, so this steps the cursor back over the
                // removed element; after previous the two are equal and the cursor stays. E.g.
                // next returned index 2 and left cursor at 3; remove sets cursor to 2.
                cursor = lastReturned;
                lastReturned = -1;
                expectedModCount = getModCount(RangeListView.this);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void set(Object e) {
            checkForComodification();
            int lastReturnedLocal = lastReturned;
            if (lastReturnedLocal < 0) {
                throw new IllegalStateException();
            }

            try {
                // Replaces the element at lastReturned and leaves the cursor and lastReturned as
                // they are, so set may be repeated.
                RangeListView.this.set(lastReturnedLocal, e);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }
}
