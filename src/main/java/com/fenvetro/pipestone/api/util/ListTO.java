/*
 * Sends a list of NodeHandle elements kept in the elements array and size count inherited from
 * AbstractListTO. onMessageSent writes the count and then each element as a nested object, and
 * onMessageReceived reads them back in that order. diff and markIncomplete pair elements by index
 * up to the shorter list, and treat each extra element of this list as having no counterpart
 * (null). merge creates a copy with capacity equal to this size and fills it through
 * markIncomplete. isLeaf passes the call down to every non-null element.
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

/*
 * List transfer object
 */
@SuppressWarnings({"rawtypes", "unchecked", "UnstableApiUsage", "unused", "UnnecessaryLambda"})
public class ListTO<I extends NodeHandle> extends AbstractListTO<I> {

    public static final ListTO EMPTY = new ListTO<>();


    static {
        EMPTY.isLeaf();
    }

    public static ListTO getEmpty() {
        return EMPTY;
    }

    public ListTO() {
    }

    public ListTO(int capacity) {
        super(capacity);
    }

    public ListTO(Collection<I> collection) {
        super(collection);
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeInt(size);
        for (int i = 0; i < size; i++) {
            writer.writeObject((NodeHandle) elementAt(i));
        }
    }

    @Override
    public void diff(BaseTransferObject instance) {
        super.diff(instance);
        ListTO to = (ListTO) instance;
        // Pairs indices that both lists have; with this size 5 and other size 3, indices 0 to 2
        // merge against the other's elements and 3 to 4 merge against null.
        int minSize = Math.min(size, to.size);
        for (int i = 0; i < minSize; i++) {
            elements[i] = FieldMerger.merge((I) to.elements[i], (I) elements[i]);
        }
        // The loop is bounded by this list's size, so elements that only the other list has are
        // never visited.
        for (int i = minSize; i < size; i++) {
            elements[i] = FieldMerger.merge(null, (I) elements[i]);
        }
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle copy) {
        super.markIncomplete(previous, copy);
        ListTO to = (ListTO) previous;
        ListTO copyTo = (ListTO) copy;
        // Starting from this size means that with no previous instance every element is deltaed
        // against null.
        int minSize = size;
        if (to != null) {
            minSize = Math.min(minSize, to.size);
        }
        for (int i = 0; i < minSize; i++) {
            copyTo.elements[i] = FieldMerger.delta(to != null ? (I) to.elements[i] : null, (I) elements[i]);
        }
        for (int i = minSize; i < size; i++) {
            copyTo.elements[i] = FieldMerger.delta(null, (I) elements[i]);
        }
        // The copy's size is set after its slots are written, so it ends with exactly this list's
        // count.
        copyTo.size = size;
    }

    public boolean canEqual(Object other) {
        return other instanceof ListTO;
    }

    // Returns whatever asMutable produces, cast back to ListTO.
    public ListTO copyList() {
        return (ListTO) super.asMutable();
    }

    @Override
    public ListTO merge(NodeHandle instance) {
        checkComplete();
        ListTO to = new ListTO(size);
        markIncomplete(instance, to);
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ListTO)) {
            return false;
        }
        if (!((ListTO) other).canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the inherited hash plus a constant, since equals here adds nothing beyond canEqual
        // and super.equals.
        return 59 + super.hashCode();
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int size = reader.readInt();
        // A negative count is rejected with an IOException before anything is allocated or read.
        if (size < 0) {
            throw new IOException("Invalid list size " + size);
        }
        // Elements are buffered first, so if readObject throws partway, this list's elements and
        // size are left untouched.
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            values.add(reader.readObject());
        }
        ensureCapacityInternal(size, true);
        this.size = size;
        for (int i = 0; i < this.size; i++) {
            elements[i] = (I) values.get(i);
        }
    }

    @Override
    public boolean isLeaf() {
        // Elements are visited only when the inherited check returns true, and the method returns
        // that same result.
        if (super.isLeaf()) {
            for (int i = 0; i < this.size; i++) {
                NodeHandle element = (NodeHandle) elementAt(i);
                if (element != null) {
                    element.isLeaf();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ListTO(super=" + super.toString() + ")";
    }
}
