/*
 * Keeps a growable list of longs in data, with the count of used entries in size. Values come in
 * through addLong, addDecimal or addDouble and go out through getLong, getDouble or getRawDouble.
 * addDecimal and getDouble convert through Decimal, while addDouble and getRawDouble store and
 * restore the raw IEEE 754 bit pattern, so a value must be read with the getter that matches how
 * it was added. ensureCapacity and setLong call checkMutable before changing anything. On the wire
 * the whole array goes first and then size, and diff, markIncomplete and merge handle both fields
 * through FieldMerger.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Arrays;

import app.core.ArrayCodec;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.EmptyArrays;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("UnstableApiUsage")
public class LongListTO extends BaseTransferObject {

    public static final LongListTO EMPTY = new LongListTO();
    static {
        EMPTY.isLeaf();
    }

    public int size;

    public long[] data;

    public LongListTO() {
        // value is read but not used
        int[] ints = EmptyArrays.INTS;
        // Ten zeroed slots with size 0, so a new list reads as empty.
        data = new long[10];
    }

    public boolean addLong(long v) {
        // Capacity grows before the write so data[size] is in bounds; size is advanced only after
        // the value is stored, and the method returns true on every path that does not throw.
        ensureCapacity(size + 1);
        data[size++] = v;
        return true;
    }

    public boolean addDecimal(double v) {
        return addLong(Decimal.fromDouble(v));
    }

    public boolean addDouble(double v) {
        // Stores the exact bit pattern; addDouble(1.5) followed by getRawDouble gives back 1.5.
        return addLong(Double.doubleToLongBits(v));
    }

    public boolean canEqual(Object other) {
        return other instanceof LongListTO;
    }

    public LongListTO copyList() {
        return (LongListTO) super.asMutable();
    }

    public void ensureCapacity(int minimumCapacity) {
        // Growth is 1.5 times the old length, at least 10, and never below what was asked: length
        // 10 needing 11 gives 15, length 4 needing 5 gives 6 raised to 10, and length 0 needing 20
        // gives 0, then 10, then 20.
        checkMutable();
        if (data.length < minimumCapacity) {
            int oldCapacity = data.length;
            // For lengths above Integer.MAX_VALUE / 3 the product overflows to a negative value,
            // which the two checks below replace first with 10 and then with minimumCapacity.
            int newCapacity = oldCapacity * 3 / 2;
            if (newCapacity < 10) {
                newCapacity = 10;
            }
            if (minimumCapacity > newCapacity) {
                newCapacity = minimumCapacity;
            }
            long[] bigger = new long[newCapacity];
            // Only the first size entries are copied; every slot after them starts at zero.
            System.arraycopy(data, 0, bigger, 0, size);
            data = bigger;
        }
    }

    public long getLong(int position) {
        // Bounds are checked against size, not data.length, so spare capacity is never readable.
        if (position < 0 || position >= size) {
            throw new IndexOutOfBoundsException();
        }
        return data[position];
    }

    public double getRawDouble(int position) {
        return Double.longBitsToDouble(getLong(position));
    }

    public double getDouble(int position) {
        return Decimal.toDouble(getLong(position));
    }

    /**
     * Overwrites an existing position and returns the value it held; it cannot append, since
     * position must be below size.
     */
    public long setLong(int position, long newElement) {
        checkMutable();
        if (position < 0 || position >= size) {
            throw new IndexOutOfBoundsException();
        }
        long oldElement = data[position];
        data[position] = newElement;
        return oldElement;
    }

    public int size() {
        return size;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // The full array goes out, including unused capacity, and size follows it as a separate
        // int.
        ArrayCodec.writeLongs(writer, data);
        writer.writeInt(size);
    }

    @Override
    public void diff(BaseTransferObject instance) {
        super.diff(instance);
        LongListTO to = (LongListTO) instance;
        this.data = FieldMerger.merge(to.data, data);
        this.size = FieldMerger.merge(to.size, size);
    }

    @Override
    public BaseTransferObject clone() {
        LongListTO to = (LongListTO) super.clone();
        // The clone gets its own array, trimmed to size, so for size 3 its data.length is 3 and
        // later changes to either array do not reach the other.
        to.data = Arrays.copyOf(data, size);
        return to;
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle copy) {
        super.markIncomplete(previous, copy);
        LongListTO to = (LongListTO) previous;
        LongListTO copyTo = (LongListTO) copy;
        // With no previous instance, the copy takes this array reference and size unchanged.
        copyTo.data = to != null ? FieldMerger.delta(to.data, data) : data;
        copyTo.size = to != null ? FieldMerger.delta(to.size, size) : size;
    }

    @Override
    public LongListTO merge(NodeHandle instance) {
        checkComplete();
        LongListTO to = new LongListTO();
        markIncomplete(instance, to);
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LongListTO)) {
            return false;
        }
        LongListTO to = (LongListTO) other;
        if (!to.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // Compares whole arrays, slots past size included, before size itself is compared.
        if (!Arrays.equals(data, to.data)) {
            return false;
        }
        return size == to.size;
    }

    @Override
    public int hashCode() {
        return ((super.hashCode() + 59) * 59 + Arrays.hashCode(data)) * 59 + size;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.data = ArrayCodec.readLongs(reader);
        this.size = reader.readInt();
    }

    @Override
    public String toString() {
        return "LongListTO(super=" + super.toString() + ", data=" + Arrays.toString(data) + ", size=" + size + ")";
    }
}
