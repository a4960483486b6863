/*
 * Carries an array of long values together with a key of an enum type and a size count, serialized
 * as key, size, values. equals and valuesHash scan values from the start until size nonzero
 * entries have been seen, and slots after that point are ignored. The key takes part in comparison
 * only through its class. diff, markIncomplete and merge combine the three fields one by one
 * through FieldMerger.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import app.core.ArrayCodec;
import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

/**
 * Transfer object holding decimal values stored as longs.
 */
public class DecimalMapTO<K extends BaseEnum<K>> extends BaseTransferObject {

    public static final long[] EMPTY_WORDS = {};

    /**
     * Shared instance for empty decimal map.
     */
    public static final DecimalMapTO EMPTY = new DecimalMapTO();

    static {
        EMPTY.isLeaf();
    }

    public long[] values = EMPTY_WORDS;
    public BaseEnum key = VoidTO.EMPTY;
    public int size;

    public DecimalMapTO() {
    }

    /**
     * Allocate new map with preallocated size.
     * @param size required size of records
     * @throws IllegalArgumentException if size is negative
     */
    public DecimalMapTO(int size) {
        if (size < 0)
            throw new IllegalArgumentException("Expected positive integer, but got " + size);
        if (size > 0) {
            // Allocates size + 1 slots, and the size field itself stays at 0.
            values = new long[size + 1];
        }
    }

    private int valuesHash() {
        int hash = 1;
        if (values != null) {
            for (int i = 0, n = 0; i < values.length && n < size; i++) {
                long value = values[i];
                if (value != 0) {
                    n++;
                }
                // Zero slots met before the last counted nonzero one still enter the hash. Each
                // long folds its high and low halves as Long.hashCode does, so 5 contributes 5.
                hash = 31 * hash + (int) (value ^ (value >>> 32));
            }
            return hash;
        }
        return hash;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // onMessageReceived reads key, size and values in this same order.
        out.writeObject(key);
        out.writeInt(size);
        ArrayCodec.writeLongs(out, values);
    }

    @Override
    public void diff(BaseTransferObject target) {
        super.diff(target);
        DecimalMapTO base = (DecimalMapTO) target;
        key = FieldMerger.merge(base.key, key);
        size = FieldMerger.merge(base.size, size);
        values = FieldMerger.merge(base.values, values);
    }

    @Override
    public BaseTransferObject clone() {
        DecimalMapTO clone = (DecimalMapTO) super.clone();
        // Only values is given a new array here, so the clone's slots can change without touching
        // this instance.
        clone.values = Arrays.copyOf(values, values.length);
        return clone;
    }

    @Override
    public void markIncomplete(NodeHandle intermediate, NodeHandle to) {
        super.markIncomplete(intermediate, to);
        DecimalMapTO clone = (DecimalMapTO) to;
        DecimalMapTO other = (DecimalMapTO) intermediate;
        clone.key = other != null ? FieldMerger.delta(other.key, key) : key;
        clone.size = other != null ? FieldMerger.delta(other.size, size) : size;
        // With no intermediate, the target shares this instance's values array.
        clone.values = other != null ? FieldMerger.delta(other.values, values) : values;
    }

    @Override
    public DecimalMapTO merge(NodeHandle target) {
        checkComplete();
        DecimalMapTO clone = new DecimalMapTO();
        markIncomplete(target, clone);
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;

        DecimalMapTO that = (DecimalMapTO) o;

        if (size != that.size) return false;
        // Keys are compared only by class, and only when both are non-null.
        if (key != null && that.key != null && key.getClass() != that.key.getClass()) return false;

        for (int i = 0, n = 0; i < values.length && n < size; i++) {
            long value = values[i];
            // Values must match slot by slot until size nonzero entries have been counted. For
            // size 1 and values [0, 7, 9], the check covers slots 0 and 1 only.
            if (value != that.values[i]) return false;
            if (value != 0) n++;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + valuesHash();
        result = 31 * result + size;
        // Hashes the key's class to match equals, which ignores the key's own value.
        result = 31 * result + (key != null ? key.getClass().hashCode() : 0);
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Once the base class agrees, the key is asked as well.
            if (Objects.nonNull(key)) key.isLeaf();
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        key = (BaseEnum) in.readObject();
        size = in.readInt();
        values = ArrayCodec.readLongs(in);
    }

    @Override
    public String toString() {
        return "DecimalMapTO{" +
                "values=" + Decimal.formatArray(values) +
                ", size=" + size +
                "} " + super.toString();
    }
}
