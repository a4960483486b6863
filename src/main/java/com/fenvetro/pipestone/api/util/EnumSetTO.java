/*
 * Implements java.util.Set over enum values by storing each element as the bit at its getCode()
 * index in a BitSetTO. Codes are turned back into elements through sampleEnum.forCode, and add
 * stores each added element there; checkConsistency requires a sample whenever the set is
 * non-empty. Every change goes through updateBit, which bumps modCount so that a SetIterator
 * created earlier fails with ConcurrentModificationException. Iteration, toArray and toString
 * visit codes in ascending order. bits and sampleEnum are serialized in that order, and they are
 * combined with a base or intermediate set through FieldMerger after the enum classes are checked
 * to match.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

/**
 * Internal implementation of default java {@link Set}
 *
 * @param <E> element type
 */
public class EnumSetTO<E extends BaseEnum<E>> extends BaseTransferObject implements Set<E> {

    /**
     * Shared instance for empty enum set
     */
    public static final EnumSetTO EMPTY = new EnumSetTO();

    public BitSetTO bits;
    /**
     * Any element of the set's enum type, used for its class and its forCode lookup. VoidTO.EMPTY
     * marks that no element type is known yet.
     */
    public BaseEnum sampleEnum;

    public EnumSetTO() {
        this.bits = new BitSetTO();
        this.sampleEnum = VoidTO.EMPTY;
    }

    /**
     * Counts modifications for fail-fast iteration; onMessageSent does not write it.
     */
    public transient int modCount;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(bits);
        out.writeObject(sampleEnum);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        EnumSetTO base = (EnumSetTO) baseTransferObject;
        // Only two known samples can conflict, so an unknown sample on either side passes.
        if (sampleEnum != VoidTO.EMPTY && base.sampleEnum != VoidTO.EMPTY && sampleEnum.getClass() != base.sampleEnum.getClass()) {
            throw new IllegalStateException("Classes of enums do not match, " +
                    "this: " + sampleEnum.getClass() + ", base: " + base.sampleEnum.getClass());
        }
        if (sampleEnum == VoidTO.EMPTY && base.sampleEnum != VoidTO.EMPTY) {
            // Adopts the base's enum type so that the merged bits can still be decoded into
            // elements.
            sampleEnum = base.sampleEnum;
        }
        bits = FieldMerger.merge(base.bits, bits);
        checkConsistency();
    }

    @Override
    public BaseTransferObject clone() {
        EnumSetTO clone = (EnumSetTO) super.clone();
        clone.bits = (BitSetTO) bits.clone();
        return clone;
    }

    @Override
    public void markIncomplete(NodeHandle intermediate, NodeHandle to) {
        super.markIncomplete(intermediate, to);
        EnumSetTO baseSet = (EnumSetTO) intermediate;
        EnumSetTO toEnumSet = (EnumSetTO) to;
        if (sampleEnum != VoidTO.EMPTY && baseSet != null && baseSet.sampleEnum != VoidTO.EMPTY && sampleEnum.getClass() != baseSet.sampleEnum.getClass()) {
            throw new IllegalStateException("Classes of enums do not match, " +
                    "this: " + sampleEnum.getClass() + ", base: " + baseSet.sampleEnum.getClass());
        }
        // The sample is given null as its base, unlike bits, which is compared with the
        // intermediate's bits when there is one.
        toEnumSet.sampleEnum = FieldMerger.delta(null, sampleEnum);
        toEnumSet.bits = FieldMerger.delta(baseSet != null ? baseSet.bits : null, bits);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean add(BaseEnum e) {
        sampleEnum = requireValue(e);
        // updateBit returns the bit's previous state, so adding a code that is already present
        // returns false.
        return !updateBit(e.getCode(), true);
    }

    @Override
    public EnumSetTO merge(NodeHandle base) {
        checkComplete();
        EnumSetTO clone = new EnumSetTO();
        markIncomplete(base, clone);
        return clone;
    }

    public final void checkConsistency() {
        if (!isEmpty() && sampleEnum == null) {
            throw new AssertionError("Enum set is broken");
        }
    }

    public final BaseEnum asEnum(Object o) {
        if (!(o instanceof BaseEnum)) {
            throw new IllegalArgumentException("Illegal object type, expected BaseEnum, but got " + o);
        }
        return (BaseEnum) o;
    }

    private int bitLimit() {
        if (bits == null || bits.words == null) {
            return 0;
        }
        return (int) Math.min((long) bits.words.length << 6, Integer.MAX_VALUE);
    }

    public final boolean updateBit(int index, boolean state) {
        checkMutable();
        // Bumped before the bit changes, even when the bit already has the requested state, so any
        // open iterator then fails.
        modCount++;
        return bits.setBit(index, state);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addAll(Collection c) {
        checkMutable();
        boolean modified = false;
        for (Object obj : c) {
            // Each element is cast to BaseEnum, so an element of another type fails with
            // ClassCastException.
            modified |= add((BaseEnum) obj);
        }
        return modified;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        checkMutable();
        bits.clear();
        modCount++;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean contains(Object o) {
        // Non-enum arguments, null included, throw IllegalArgumentException from asEnum instead of
        // returning false.
        return bits.isSet(asEnum(o).getCode());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAll(Collection c) {
        for (Object o : c) {
            if (!this.contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;

        EnumSetTO set = (EnumSetTO) o;
        if (sampleEnum != null && set.sampleEnum != null && sampleEnum.getClass() != set.sampleEnum.getClass()) return false;
        return bits != null ? bits.equals(set.bits) : set.bits == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bits != null ? bits.hashCode() : 0);
        result = 31 * result + (sampleEnum != null ? sampleEnum.getClass().hashCode() : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmpty() {
        return bits.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Iterator iterator() {
        return new SetIterator();
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(bits)) bits.isLeaf();
            if (Objects.nonNull(sampleEnum)) sampleEnum.isLeaf();
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean remove(final Object o) {
        requireValue(o);
        // Returns true only when the code's bit was set before the call.
        return updateBit(asEnum(o).getCode(), false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAll(Collection c) {
        checkMutable();
        boolean modified = false;
        for (Object obj : c)
            modified |= remove(obj);
        return modified;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean retainAll(final Collection c) {
        checkMutable();
        boolean modified = false;
        for (Iterator it = iterator(); it.hasNext(); ) {
            // Removal goes through the iterator so that its count and expected modCount stay in
            // step with the set.
            if (!c.contains(it.next())) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        bits = (BitSetTO) in.readObject();
        sampleEnum = (BaseEnum) in.readObject();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        return bits.getCardinality();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] toArray() {
        if (isEmpty()) {
            // The same shared empty array is returned for every empty set.
            return EMPTY_ARRAY;
        }
        return toArray(new BaseEnum[size()]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EnumSetTO{");
        if (bits != null && sampleEnum != null) {
            final int cardinality = bits.getCardinality();
            final int limit = bitLimit();
            int n = 0;
            int i = 0;
            while (n < cardinality && i < limit) {
                if (bits.isSet(i)) {
                    sb.append(sampleEnum.forCode(i));
                    n++;
                    if (n < cardinality) {
                        sb.append(", ");
                    }
                }
                i++;
            }
        }
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public Object[] toArray(Object[] a) {
        checkConsistency();
        int length = size();
        if (a.length < length) {
            // An array that is too small is replaced by a BaseEnum array sized to the set.
            a = new BaseEnum[length];
        }
        int limit = bitLimit();
        for (int i = 0, n = 0; n < length && i < limit; i++) {
            if (bits.isSet(i)) {
                // Fills slots in ascending code order, so for codes {2, 5} the array holds
                // forCode(2) then forCode(5).
                a[n++] = sampleEnum.forCode(i);
            }
        }
        // null out the slots after the last element
        for (int i = length; i < a.length; i++) {
            a[i] = null;
        }
        return a;
    }

    public static final Object[] EMPTY_ARRAY = {};

    public class SetIterator implements Iterator {

        /**
         * Number of elements returned and not removed; hasNext compares it with the set's current
         * size.
         */
        public int count;
        public int expectedModCount;
        /**
         * Code of the element last returned. It starts at -1 so that the first scan begins at code
         * 0.
         */
        public int index;

        public SetIterator() {
            this.index = -1;
            this.expectedModCount = EnumSetTO.this.modCount;
        }

        public final void checkModCount() {
            if (EnumSetTO.this.modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public BaseEnum next() {
            if (!hasNext()) {
                throw new NoSuchElementException("Iterator reached the end of set");
            } else {
                int limit = EnumSetTO.this.bitLimit();
                do {
                    index++;
                } while (index < limit && !EnumSetTO.this.bits.isSet(index));
                if (index >= limit) {
                    throw new NoSuchElementException("Iterator reached the end of set");
                }
                count++;
                EnumSetTO.this.checkConsistency();
                return EnumSetTO.this.sampleEnum.forCode(index);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean hasNext() {
            checkModCount();
            return count < size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void remove() {
            EnumSetTO.this.checkMutable();
            checkModCount();
            // count == 0 rejects remove before any next, and a false previous state rejects a
            // second remove of the same code.
            if (count == 0 || !EnumSetTO.this.updateBit(index, false)) {
                throw new IllegalStateException();
            }
            // The set shrank by one, so count drops too and hasNext still sees the remaining
            // elements. With {2, 5}, removing 2 leaves size 1 and count 0, and the next call finds
            // 5.
            count--;
            // Accepts the iterator's own change so that its next call does not fail.
            expectedModCount = EnumSetTO.this.modCount;
        }
    }
}
