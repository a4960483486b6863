/*
 * Wraps a ListTO of KeyValueTO entries and adds lookup by key and iteration to the usual
 * transfer-object methods. The list is the only field, so serialization, diff, markIncomplete,
 * equals and hashCode each deal with that one nested object. indexOfKey scans the entries in
 * order, getValueByKey builds on it, and the iterator walks the same list by index. Each access
 * casts the entry to KeyValueTO, so the list must hold only that type.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Содержит список {@link com.fenvetro.mobile.dxplatform.api.util.KeyValueTO}.
 */
public class KeyValuesTO extends BaseTransferObject implements Iterable<KeyValueTO> {

    /**
     * Starts as ListTO.getEmpty(). size, lookups and iterators read this field on every call, so
     * assigning a new list also changes what iterators already handed out will see.
     */
    public ListTO keyValues = ListTO.getEmpty();

    public static final KeyValuesTO defaultInstance = new KeyValuesTO();

    static {
        defaultInstance.isLeaf();
    }


    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeObject(this.keyValues);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException when the argument is not a KeyValuesTO.
        this.keyValues = FieldMerger.merge(((KeyValuesTO) baseTransferObject).keyValues, this.keyValues);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle target) {
        super.markIncomplete(previous, target);
        KeyValuesTO previousTO = (KeyValuesTO)previous;
        KeyValuesTO targetTO = (KeyValuesTO)target;
        targetTO.keyValues = previousTO != null ? FieldMerger.delta(previousTO.keyValues, this.keyValues) : this.keyValues;
    }

    public boolean canEqual(Object o) {
        return o instanceof KeyValuesTO;
    }

    @Override
    public KeyValuesTO merge(NodeHandle previous) {
        checkComplete();
        KeyValuesTO result = new KeyValuesTO();
        markIncomplete(previous, result);
        return result;
    }


    /**
     * A linear scan that returns the first matching index, so with duplicate keys the earliest
     * entry wins. It returns -1 when the key is missing or the list is empty. Example: for entries
     * (a,1), (b,2), (a,3), indexOfKey("a") is 0. An entry with a null key throws
     * NullPointerException here, while a null argument simply never matches.
     */
    public final int indexOfKey(String key) {
        for (int i = 0; i < keyValues.size(); ++i) {
            if (((KeyValueTO) keyValues.get(i)).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public String getValueByKey(String key) {
        // Continuing the example, "a" gives "1" and "c" gives null. A null result can mean either
        // that the key is missing or that the entry's value is null.
        BaseTransferObject.requireValue(key);
        int index = this.indexOfKey(key);
        return index >= 0 ? ((KeyValueTO) keyValues.get(index)).getValue() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KeyValuesTO)) {
            return false;
        }
        KeyValuesTO other = (KeyValuesTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ListTO values = this.keyValues;
        ListTO otherValues = other.keyValues;
        if (values == null ? otherValues != null : !values.equals(otherValues)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        ListTO values = this.keyValues;
        return result * 59 + (values == null ? 0 : values.hashCode());
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.keyValues)) {
                this.keyValues.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public Iterator<KeyValueTO> iterator() {
        // Each call to iterator() starts a new cursor at 0.
        return new Iterator<KeyValueTO>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public KeyValueTO next() {
                // Returns the entry at the cursor, then moves the cursor forward by one.
                return (KeyValueTO) keyValues.get(index++);
            }

            @Override
            public void remove() {
                // Removal is refused. The list changes only when the field itself is reassigned.
                throw new UnsupportedOperationException("remove");
            }
        };
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // The cast fails if another type is in the stream. A null read leaves keyValues null, and
        // size and indexOfKey then throw NullPointerException.
        this.keyValues = (ListTO) dataReader.readObject();
    }

    public int size() {
        // hasNext in the iterator depends on this, so it always reflects the current list.
        return keyValues.size();
    }

    @Override
    public String toString() {
        return "KeyValuesTO(super=" + super.toString() + ", keyValues=" + keyValues + ")";
    }

}
