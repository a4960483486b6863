/*
 * Holds three ListTO fields, allValues, indexMap and keys, and moves them through the
 * BaseTransferObject life cycle: it writes and reads them on the wire, folds a base object into
 * them with diff, and builds a new object from them with merge. merge checks completeness, creates
 * a fresh instance and fills it through markIncomplete, so both rely on the same per-field
 * FieldMerger.delta logic. equals, hashCode and toString cover the same three fields plus the
 * superclass state. The static block builds one shared EMPTY instance, and getEmpty returns it.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ListValuesMapTO<K extends NodeHandle, V extends NodeHandle> extends BaseTransferObject {
    
    /**
     * Assigned in the static block at the end of the class; static initializers run in textual
     * order, so that block is where EMPTY gets its value and its isLeaf call.
     */
    public static final ListValuesMapTO EMPTY;
    
    /**
     * Each field starts as ListTO.getEmpty() rather than null, but a reader or caller can still
     * store null, which is why equals, hashCode and isLeaf check for it.
     */
    public ListTO allValues = ListTO.getEmpty();
    public ListTO indexMap = ListTO.getEmpty();
    public ListTO keys = ListTO.getEmpty();
    
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // The write order allValues, indexMap, keys must match the read order in
        // onMessageReceived; swapping two lines on one side would load each list into the wrong
        // field.
        out.writeObject(allValues);
        out.writeObject(indexMap);
        out.writeObject(keys);
    }
    
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // super.diff has already run when this cast happens, and the cast throws
        // ClassCastException for a base of any other type.
        ListValuesMapTO other = (ListValuesMapTO) base;
        allValues = FieldMerger.merge(other.allValues, allValues);
        indexMap = FieldMerger.merge(other.indexMap, indexMap);
        keys = FieldMerger.merge(other.keys, keys);
    }
    
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle to) {
        super.markIncomplete(base, to);
        ListValuesMapTO toTO = (ListValuesMapTO) to;
        ListValuesMapTO baseTO = (ListValuesMapTO) base;
        // With a null base, each field reference is copied as is; otherwise the field gets
        // FieldMerger.delta of the base value and this object's value, and the result is written
        // into to, not into this.
        toTO.allValues = baseTO != null ? FieldMerger.delta(baseTO.allValues, allValues) : allValues;
        toTO.indexMap = baseTO != null ? FieldMerger.delta(baseTO.indexMap, indexMap) : indexMap;
        toTO.keys = baseTO != null ? FieldMerger.delta(baseTO.keys, keys) : keys;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof ListValuesMapTO;
    }
    
    @Override
    public ListValuesMapTO merge(NodeHandle base) {
        checkComplete();
        ListValuesMapTO to = new ListValuesMapTO();
        markIncomplete(base, to);
        return to;
    }
    
    public static ListValuesMapTO getEmpty() {
        return EMPTY;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListValuesMapTO)) {
            return false;
        }
        ListValuesMapTO other = (ListValuesMapTO) o;
        // canEqual is asked of the other object, so a subclass that narrows canEqual can refuse
        // equality from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ListTO this$keys = keys;
        ListTO other$keys = other.keys;
        if (this$keys == null ? other$keys != null : !this$keys.equals(other$keys)) {
            return false;
        }
        ListTO this$allValues = allValues;
        ListTO other$allValues = other.allValues;
        if (this$allValues == null ? other$allValues != null : !this$allValues.equals(other$allValues)) {
            return false;
        }
        ListTO this$indexMap = indexMap;
        ListTO other$indexMap = other.indexMap;
        return this$indexMap == null ? other$indexMap == null : this$indexMap.equals(other$indexMap);
    }
    
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Starting from 1 with multiplier 59, a super hash h and field hashes a, b and c give
        // (((59 + h) * 59 + a) * 59 + b) * 59 + c, and a null field adds 0.
        result = result * PRIME + super.hashCode();
        ListTO $keys = keys;
        result = result * PRIME + ($keys == null ? 0 : $keys.hashCode());
        ListTO $allValues = allValues;
        result = result * PRIME + ($allValues == null ? 0 : $allValues.hashCode());
        ListTO $indexMap = indexMap;
        result = result * PRIME + ($indexMap == null ? 0 : $indexMap.hashCode());
        return result;
    }
    
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // The nested isLeaf calls run only after super.isLeaf() returns true; their return
            // values are not used, and the method returns true.
            if (Objects.nonNull(allValues)) allValues.isLeaf();
            if (Objects.nonNull(indexMap)) indexMap.isLeaf();
            if (Objects.nonNull(keys)) keys.isLeaf();
            return true;
        }
        return false;
    }
    
    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Each cast throws ClassCastException if the stream yields another type at that position;
        // a null read is stored as null.
        allValues = (ListTO) in.readObject();
        indexMap = (ListTO) in.readObject();
        keys = (ListTO) in.readObject();
    }
    
    @Override
    public String toString() {
        return "ListValuesMapTO(super=" + super.toString() + ", keys=" + keys + ", allValues=" + allValues + ", indexMap=" + indexMap + ")";
    }
    
    static {
        EMPTY = new ListValuesMapTO();
        EMPTY.isLeaf();
    }
}
