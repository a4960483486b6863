package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.RangeListView;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Array-backed List transfer object; null elements are rejected by the add and set methods, and
 * mutators require the object to be mutable.
 */
public abstract class AbstractListTO<I> extends BaseTransferObject implements List<I> {
    public class ListItr implements ListIterator {
        public int cursor;
        /**
         * Snapshot of the list modCount; any structural change not made through this iterator
         * makes the next call throw.
         */
        public int expectedModCount = modCount;
        public int lastRet = -1;

        public ListItr(int index) {
            cursor = index;
        }

        public void add(Object e) {
            checkForComodification();
            try {
                AbstractListTO.this.add(cursor, e);
                ++cursor;
                // -1: nothing to remove or set until the next call to next() or previous()
                lastRet = -1;
                expectedModCount = modCount;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        public final void checkForComodification() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }

        public boolean hasNext() {
            return cursor != size;
        }

        public boolean hasPrevious() {
            return cursor != 0;
        }

        public Object next() {
            checkForComodification();

            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            int i = cursor;
            lastRet = i;
            cursor = i + 1;
            return elementAt(i);
        }

        public int nextIndex() {
            return cursor;
        }

        public Object previous() {
            checkForComodification();

            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }

            int i = cursor - 1;
            cursor = i;
            lastRet = i;
            return elementAt(i);
        }

        public int previousIndex() {
            return cursor - 1;
        }

        public void remove() {
            checkForComodification();

            int lr = lastRet;
            if (lr < 0) {
                throw new IllegalStateException();
            }

            try {
                AbstractListTO.this.remove(lr);
                // After removal, the cursor steps back to the removed slot so the next element is
                // not skipped.
                cursor = lastRet;
                lastRet = -1;
                expectedModCount = modCount;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        public void set(Object e) {
            checkForComodification();

            int lr = lastRet;
            if (lr < 0) {
                throw new IllegalStateException();
            }

            // set is not structural, so expectedModCount is left unchanged.
            try {
                AbstractListTO.this.set(lr, (I) e);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }
    public static final Object[] EMPTY_ARRAY = {};
    public int size;
    /**
     * The array buffer into which the elements of the list are stored.
     */
    public Object[] elements = EMPTY_ARRAY;
    /**
     * The number of structural modifications, checked by the iterators.
     */
    public transient int modCount;

    public AbstractListTO() {
    }

    @Override
    public BaseTransferObject clone() {
        AbstractListTO result = (AbstractListTO) super.clone();
        result.elements = Arrays.copyOf(elements, size);
        return result;
    }

    /**
     * Keeps only the elements whose presence in {@code c} equals {@code complement}.
     *
     * @return {@code true} if this list changed as a result of the call
     */
    public final boolean batchRemove(Collection c, boolean complement) {
        checkMutable();
        final Object[] elementData = this.elements;
        int r = 0, w = 0;
        // Compacts in place: w trails r and receives each kept element. For size 5 with 2 kept,
        // slots 2 to 4 are nulled.
        for (; r < size; r++)
            if (c.contains(elementData[r]) == complement)
                elementData[w++] = elementData[r];
        if (w != size) {
            // clear to let GC do its work
            for (int i = w; i < size; i++)
                elementData[i] = null;
            // modCount rises by the number removed, not by one.
            modCount += size - w;
            size = w;
            return true;
        }
        return false;
    }

    /**
     * Throws if the index is out of range; when {@code inc} is set, the index equal to the size is out of range too.
     */
    public final void rangeCheck(int index, boolean inc) {
        // With inc false the index may equal size, which is valid for an insert position or a list
        // iterator start.
        if (index > size || index < 0 || inc && index == size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
    }

    public Object elementAt(int index) {
        return elements[index];
    }

    public void ensureCapacity(int minCapacity) {
        ensureCapacityInternal(minCapacity, false);
    }

    public void ensureCapacityInternal(int minCapacity, boolean match) {
        checkMutable();
        if (minCapacity > elements.length) {
            // An empty buffer grows to at least 10 unless an exact size is asked for, as the
            // collection constructor does.
            grow(elements.length == 0 && !match ? Math.max(minCapacity, 10) : minCapacity);
        }
        // Counted as a modification even when no growth happened, so every add invalidates open
        // iterators.
        ++modCount;
    }

    public final int hugeCapacity(int minCapacity) {
        // A negative value means size plus the request overflowed int.
        if (minCapacity < 0) // overflow
            throw new OutOfMemoryError();
        return (minCapacity > 2147483639) ?
                Integer.MAX_VALUE :
                2147483639;
    }

    public final void grow(int minCapacity) {
        int oldCapacity = elements.length;
        // Grows by half: capacity 10 becomes 15, and the request wins if it is larger.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        // Capacities beyond 2147483639 are capped through hugeCapacity.
        Object[] newElements = newArray(newCapacity - 2147483639 > 0 ? hugeCapacity(minCapacity) : newCapacity);
        System.arraycopy(elements, 0, newElements, 0, size);
        elements = newElements;
    }

    public final Object[] newArray(int newCapacity) {
        return new Object[newCapacity];
    }

    /*
     * Remove method that skips bounds checking and does not
     * return the value removed.
     */
    public final void fastRemove(int index) {
        // Callers must have checked the index already.
        ++modCount;
        int numMoved = size - index - 1;
        if (numMoved > 0) {
            System.arraycopy(elements, index + 1, elements, index, numMoved);
        }
        elements[--size] = null; // clear to let GC do its work
    }

    public void removeRange(int fromIndex, int toIndex) {
        ++modCount;
        int numMoved = size - toIndex;
        // Performs no mutability or range check; callers must pass 0 <= fromIndex <= toIndex <=
        // size.
        System.arraycopy(elements, toIndex, elements, fromIndex, numMoved);
        // clear to let GC do its work
        int newSize = size - (toIndex - fromIndex);
        for (int i = newSize; i < size; i++) {
            elements[i] = null;
        }
        size = newSize;
    }

    /**
     * Appends the specified element to the end of this list.
     *
     * @param v element to be appended to this list
     * @return {@code true}
     */
    public boolean add(Object v) {
        checkMutable();
        ensureCapacity(size + 1);  // Increments modCount!!
        elements[size++] = BaseTransferObject.requireValue(v);
        return true;
    }

    /**
     * Appends all of the elements in the specified collection to the end of
     * this list, in the order that they are returned by the
     * specified collection's Iterator.
     *
     * @param c collection containing elements to be added to this list
     * @return {@code true} if this list changed as a result of the call
     */
    public boolean addAll(Collection c) {
        checkMutable();
        // Capacity is reserved once for the whole collection. An element rejected midway leaves
        // the earlier ones added.
        ensureCapacity(size + c.size());  // Increments modCount
        boolean modified = false;
        for (Object item : c) {
            BaseTransferObject.requireValue(item);
            elements[size++] = item;
            modified = true;
        }
        return modified;
    }

    /**
     * Removes all of the elements from this list.
     */
    public void clear() {
        checkMutable();
        ++modCount;
        // clear to let GC do its work
        for (int i = 0; i < size; i++)
            elements[i] = null;
        size = 0;
    }

    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    public boolean containsAll(Collection c) {
        BaseTransferObject.requireValue(c);
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        AbstractListTO rhs = (AbstractListTO) other;
        if (size != rhs.size) {
            return false;
        }
        Object lhsElement;
        Object rhsElement;
        for (int i = 0; i < size; i++) {
            lhsElement = elements[i];
            rhsElement = rhs.elements[i];
            // Identical references, including two nulls, count as equal without calling equals.
            if (lhsElement != rhsElement) {
                if (lhsElement == null) {
                    return false;
                } else if (!lhsElement.equals(rhsElement)) {
                    return false;
                }
            }
        }
        return true;
    }

    public I get(int index) {
        rangeCheck(index, true);
        return (I) elementAt(index);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + size;
        for (int i = 0; i < size; i++) {
            hashCode = 31 * hashCode + (elements[i] != null ? elements[i].hashCode() : 0);
        }
        return hashCode;
    }

    /**
     * Returns the index of the first element equal to {@code o}, or -1 if there is none.
     */
    public int indexOf(Object o) {
        for (int i = 0; i < size; i++) {
            // Calls equals on the stored element, so the list is expected to contain no nulls; a
            // null argument simply finds no match.
            if (elements[i].equals(o)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Iterator iterator() {
        return new ListItr(0);
    }

    /**
     * Returns the index of the last element equal to {@code o}, or -1 if there is none.
     */
    public int lastIndexOf(Object o) {
        for (int i = size - 1; i >= 0; i--) {
            if (elements[i].equals(o)) {
                return i;
            }
        }
        return -1;
    }

    public ListIterator listIterator() {
        return new ListItr(0);
    }

    /**
     * Removes the first element equal to {@code o}, if present.
     *
     * @return {@code true} if this list contained such an element
     */
    public boolean remove(Object o) {
        checkMutable();
        for (int index = 0; index < size; index++)
            if (elements[index].equals(o)) {
                fastRemove(index);
                return true;
            }
        return false;
    }

    public boolean removeAll(Collection c) {
        return batchRemove(c, false);
    }

    public boolean retainAll(Collection c) {
        return batchRemove(c, true);
    }

    /**
     * Replaces the element at the specified position in this list.
     *
     * @return the element previously at the specified position
     */
    public I set(int index, I element) {
        checkMutable();
        BaseTransferObject.requireValue(element);
        rangeCheck(index, true);
        I oldValue = (I) elementAt(index);
        elements[index] = element;
        return oldValue;
    }

    @Override
    public int size() {
        return size;
    }

    public List subList(int fromIndex, int toIndex) {
        // The view reads through this list and is not a copy.
        return new RangeListView(this, fromIndex, toIndex);
    }

    public Object[] toArray() {
        return Arrays.copyOf(elements, size);
    }

    public String toString() {
        // Prints the whole buffer, including unused null slots past size.
        return "ListTO" + (elements != null ? Arrays.toString(elements) : "[]") + ' ' + super.toString();
    }

    public ListIterator listIterator(int index) {
        rangeCheck(index, false);
        return new ListItr(index);
    }

    public Object[] toArray(Object[] a) {
        if (a.length < size)
            // Make a new array of a's runtime type, but my contents:
            return Arrays.copyOf(elements, size, a.getClass());
        System.arraycopy(elements, 0, a, 0, size);
        // A larger target array gets a null marker just after the last element, as List.toArray
        // requires.
        if (a.length > size)
            a[size] = null;
        return a;
    }

    /**
     * Constructs a list of the specified initial capacity.
     *
     * @throws IllegalArgumentException if the specified initial capacity
     *                                  is negative
     */
    public AbstractListTO(int initialCapacity) {
        if (initialCapacity < 0)
            throw new IllegalArgumentException("Illegal initial capacity: " +
                    initialCapacity);
        this.elements = newArray(initialCapacity);
    }

    public void add(int index, Object element) {
        checkMutable();
        BaseTransferObject.requireValue(element);
        rangeCheck(index, false);
        ensureCapacity(size + 1);  // Increments modCount!!
        // Shifts the tail right by one; index may equal size for an append.
        System.arraycopy(elements, index, elements, index + 1,
                size - index);
        elements[index] = element;
        size++;
    }

    /**
     * Removes the element at the specified position in this list.
     *
     * @return the element that was removed from the list
     */
    public I remove(int index) {
        checkMutable();
        rangeCheck(index, true);
        ++modCount;
        I oldValue = (I) elementAt(index);
        int numMoved = size - index - 1;
        if (numMoved > 0)
            System.arraycopy(elements, index + 1, elements, index, numMoved);
        elements[--size] = null; // clear to let GC do its work
        return oldValue;
    }

    /**
     * Inserts all of the elements in the specified collection into this
     * list, starting at the specified position.
     *
     * @return {@code true} if the collection was not empty
     */
    public boolean addAll(int index, Collection c) {
        checkMutable();
        rangeCheck(index, false);

        int numNew = c.size();
        // numNew is taken before iterating; a collection that changes size during the copy breaks
        // the size bookkeeping.
        ensureCapacity(size + numNew);  // Increments modCount

        int numMoved = size - index;
        if (numMoved > 0)
            System.arraycopy(elements, index, elements, index + numNew,
                    numMoved);

        for (Object item : c) {
            BaseTransferObject.requireValue(item);
            elements[index] = item;
            index++;
        }
        size += numNew;
        // Reports a change only when the collection was not empty.
        return numNew != 0;
    }

    /**
     * Constructs a list containing the elements of the specified
     * collection, in the order they are returned by the collection's
     * iterator.
     */
    public AbstractListTO(Collection c) {
        // Sizes the buffer exactly to the collection, skipping the default minimum of 10.
        ensureCapacityInternal(c.size(), true);
        int i = 0;
        for (Object item : c) {
            this.elements[i] = BaseTransferObject.requireValue(item);
            i++;
        }
        this.size = c.size();
    }
}
