/*
 * Pairs a ListTO with a selected index, where -1 means nothing is selected. setSelection is the
 * checked way to set both: it calls checkMutable and requireValue, validates the index against the
 * list size, and only then stores the list, the index and a snapshot of the list's modCount. The
 * list travels as a nested object and the selection as an int, written and read in that order.
 * diff, markIncomplete and merge handle both fields through FieldMerger. modCount is never written
 * on the wire and takes part in neither equals nor hashCode, only in toString.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings({"rawtypes", "unchecked", "UnstableApiUsage", "unused", "UnnecessaryLambda"})
public class ListWithSelectionTO<E extends NodeHandle> extends BaseTransferObject {

    public static final ListWithSelectionTO EMPTY = new ListWithSelectionTO<>();
    static {
        EMPTY.isLeaf();
    }

    // Starts as the shared ListTO.EMPTY; every constructor then replaces it through setSelection.
    public ListTO<E> list = (ListTO<E>) ListTO.EMPTY;

    public int selection;
    // Copied from list.modCount only in setSelection; onMessageReceived, diff and markIncomplete
    // replace list without touching it.
    public transient int modCount;

    public ListWithSelectionTO() {
        // An empty list with no selection: -1 passes checkSelection even when the size is 0.
        this(ListTO.getEmpty(), -1);
    }

    public ListWithSelectionTO(ListTO<E> list, int selection) {
        setSelection(list, selection);
    }

    public final void checkSelection(ListTO list, int selection) {
        // Valid values are 0 to size - 1, or exactly -1; for a list of size 3, 0, 1, 2 and -1
        // pass, while 3 and -2 throw.
        if (selection >= list.size() || (selection < 0 && selection != -1)) {
            throw new IllegalArgumentException("Invalid selection " + selection + " for list of size " + list.size());
        }
    }

    public void setSelection(ListTO<E> list, int selection) {
        // The mutability check and validation both run before any assignment, so a rejected call
        // leaves list, selection and modCount unchanged.
        checkMutable();
        BaseTransferObject.requireValue(list);
        checkSelection(list, selection);
        this.list = BaseTransferObject.requireValue(list);
        this.selection = selection;
        modCount = list.modCount;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(list);
        writer.writeInt(selection);
    }

    @Override
    public void diff(BaseTransferObject instance) {
        super.diff(instance);
        ListWithSelectionTO to = (ListWithSelectionTO) instance;
        this.list = (ListTO<E>) FieldMerger.merge(to.list, list);
        this.selection = FieldMerger.merge(to.selection, selection);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle copy) {
        super.markIncomplete(previous, copy);
        ListWithSelectionTO to = (ListWithSelectionTO) previous;
        ListWithSelectionTO copyTo = (ListWithSelectionTO) copy;
        // With no previous instance, the copy takes this list reference and selection as they are.
        copyTo.list = to != null ? (ListTO<E>) FieldMerger.delta(to.list, list) : list;
        copyTo.selection = to != null ? FieldMerger.delta(to.selection, selection) : selection;
    }

    public boolean canEqual(Object other) {
        return other instanceof ListWithSelectionTO;
    }

    @Override
    public ListWithSelectionTO merge(NodeHandle instance) {
        checkComplete();
        // The copy starts as an empty list with selection -1, and markIncomplete then overwrites
        // both fields.
        ListWithSelectionTO to = new ListWithSelectionTO();
        markIncomplete(instance, to);
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ListWithSelectionTO)) {
            return false;
        }
        ListWithSelectionTO to = (ListWithSelectionTO) other;
        if (!to.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ListTO thisList = this.list;
        ListTO otherList = to.list;
        // Null-safe list comparison: two null lists count as equal, and a null on one side only
        // does not.
        if (thisList == null ? otherList != null : !thisList.equals(otherList)) {
            return false;
        }
        return selection == to.selection;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        ListTO thisList = this.list;
        return (result * 59 + (thisList == null ? 0 : thisList.hashCode())) * 59 + selection;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Fields are assigned directly rather than through setSelection, so the received index is
        // not range-checked against the received list.
        this.list = (ListTO<E>) reader.readObject();
        this.selection = reader.readInt();
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // The nested list is visited only when the inherited check succeeds and the list is
            // non-null.
            if (Objects.nonNull(list)) {
                list.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ListWithSelectionTO(super=" + super.toString() + ", list=" + list + ", selection=" + selection
                + ", modCount=" + modCount + ")";
    }
}
