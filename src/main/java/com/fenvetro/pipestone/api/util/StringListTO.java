/*
 * Sends a list of Strings kept in the elements array and size count inherited from AbstractListTO,
 * using writeString and readString for each entry rather than nested objects. The count precedes
 * the entries on the wire, and onMessageReceived rejects a negative count before reading any
 * entries. diff and markIncomplete pair entries by index up to the shorter list and treat each
 * extra entry of this list as having no counterpart (null). merge creates a copy with capacity
 * equal to this size and fills it through markIncomplete.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Wrapper for string collection.
 */
@SuppressWarnings({"rawtypes", "unchecked", "UnstableApiUsage", "unused", "UnnecessaryLambda"})
public class StringListTO extends AbstractListTO<String> {

    public static final StringListTO EMPTY = new StringListTO();
    static {
        EMPTY.isLeaf();
    }

    public static StringListTO getEmpty() {
        return EMPTY;
    }

    public StringListTO() {
    }

    public StringListTO(int capacity) {
        super(capacity);
    }

    public StringListTO(Collection<String> collection) {
        super(collection);
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeInt(size);
        for (int i = 0; i < size; i++) {
            writer.writeString((String) elementAt(i));
        }
    }

    @Override
    public void diff(BaseTransferObject instance) {
        super.diff(instance);
        StringListTO to = (StringListTO) instance;
        // With this size 4 and other size 2, indices 0 and 1 merge against the other's strings and
        // 2 and 3 against null; strings only the other list has are ignored.
        int minSize = Math.min(size, to.size);
        for (int i = 0; i < minSize; i++) {
            elements[i] = FieldMerger.merge(to.elements[i], elements[i]);
        }
        for (int i = minSize; i < size; i++) {
            elements[i] = FieldMerger.merge(null, elements[i]);
        }
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle copy) {
        super.markIncomplete(previous, copy);
        StringListTO to = (StringListTO) previous;
        StringListTO copyTo = (StringListTO) copy;
        // Starting from this size means that with no previous instance every string is deltaed
        // against null.
        int minSize = size;
        if (to != null) {
            minSize = Math.min(minSize, to.size);
        }
        for (int i = 0; i < minSize; i++) {
            copyTo.elements[i] = FieldMerger.delta(to != null ? to.elements[i] : null, elements[i]);
        }
        for (int i = minSize; i < size; i++) {
            copyTo.elements[i] = FieldMerger.delta(null, elements[i]);
        }
        // The copy's size is set after its slots are written, so it ends with exactly this list's
        // count.
        copyTo.size = size;
    }

    public boolean canEqual(Object other) {
        return other instanceof StringListTO;
    }

    @Override
    public StringListTO merge(NodeHandle instance) {
        checkComplete();
        // Capacity matches this size, since markIncomplete writes indices 0 to size - 1 into the
        // copy.
        StringListTO to = new StringListTO(size);
        markIncomplete(instance, to);
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StringListTO)) {
            return false;
        }
        // Asking the other object's canEqual as well keeps equals symmetric with subclasses that
        // narrow it.
        if (!((StringListTO) other).canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the inherited hash plus a constant, matching equals, which adds nothing beyond
        // canEqual and super.equals.
        return 59 + super.hashCode();
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int size = reader.readInt();
        if (size < 0) {
            throw new IOException("Invalid list size " + size);
        }
        // Strings are buffered first, so a read failure partway leaves the current elements and
        // size untouched.
        List<String> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            values.add(reader.readString());
        }
        ensureCapacityInternal(size, true);
        this.size = size;
        for (int i = 0; i < this.size; i++) {
            elements[i] = values.get(i);
        }
    }

    @Override
    public String toString() {
        return "StringListTO(super=" + super.toString() + ")";
    }
}
