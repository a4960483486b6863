/*
 * Holds a list of ints as a backing array plus a separate count of used slots, and carries it
 * through the transfer-object steps inherited from BaseTransferObject. onMessageSent writes the
 * whole array through ArrayCodec and then the size, and onMessageReceived must read them back in
 * that same order. diff folds another instance's fields into this one with FieldMerger.merge.
 * merge builds a fresh copy that markIncomplete fills with FieldMerger.delta results against the
 * given previous instance.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Arrays;

import app.core.ArrayCodec;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.EmptyArrays;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("UnstableApiUsage")
public class IntListTO extends BaseTransferObject {

    /**
     * The shared empty instance has isLeaf called on it once, at class load, before any other code
     * can reach it.
     */
    public static final IntListTO EMPTY = new IntListTO();

    static {
        EMPTY.isLeaf();
    }

    /**
     * Count of meaningful entries in data; getInt rejects any position at or beyond it, even
     * though data may be longer.
     */
    public int size;

    public int[] data;

    public IntListTO() {
        // value is read but not used
        int[] ints = EmptyArrays.INTS;
        // A new list therefore has ten zeroed slots but size 0, so it reads as empty.
        data = new int[10];
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // The full array goes out, including slots past size, and size follows it as a separate
        // int.
        ArrayCodec.writeInts(writer, data);
        writer.writeInt(size);
    }

    @Override
    public void diff(BaseTransferObject instance) {
        super.diff(instance);
        IntListTO to = (IntListTO) instance;
        // The other instance's value is passed first and this one's second, the same argument
        // order every diff here uses.
        data = FieldMerger.merge(to.data, data);
        size = FieldMerger.merge(to.size, size);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle copy) {
        super.markIncomplete(previous, copy);
        IntListTO to = (IntListTO) copy;
        IntListTO oldTo = (IntListTO) previous;
        // With no previous instance there is nothing to diff against, so the copy gets this array
        // reference and size as they are.
        to.data = oldTo != null ? FieldMerger.delta(oldTo.data, data) : data;
        to.size = oldTo != null ? FieldMerger.delta(oldTo.size, size) : size;
    }

    public boolean canEqual(Object other) {
        return other instanceof IntListTO;
    }

    @Override
    public IntListTO merge(NodeHandle instance) {
        checkComplete();
        IntListTO to = new IntListTO();
        markIncomplete(instance, to);
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntListTO)) {
            return false;
        }
        IntListTO to = (IntListTO) other;
        // Asking the other object's canEqual as well keeps equals symmetric when a subclass
        // narrows canEqual.
        if (!to.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // Arrays.equals compares whole arrays, slots past size included, before size itself is
        // compared.
        if (!Arrays.equals(data, to.data)) {
            return false;
        }
        return size == to.size;
    }

    public int getInt(int position) {
        if (position < 0 || position >= size) {
            throw new IndexOutOfBoundsException();
        }
        return data[position];
    }

    @Override
    public int hashCode() {
        // Mixes the same three inputs that equals compares, so equal instances hash alike.
        return ((super.hashCode() + 59) * 59 + Arrays.hashCode(data)) * 59 + size;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        data = ArrayCodec.readInts(reader);
        size = reader.readInt();
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        return "IntListTO(super=" + super.toString() + ", data=" + Arrays.toString(data) + ", size=" + size + ")";
    }

}
