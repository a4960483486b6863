/*
 * A single pair of strings, key and value, handled as a transfer object. onMessageSent writes the
 * key and then the value, and onMessageReceived reads them in that order. diff merges another pair
 * into this one and markIncomplete builds a delta for each field against a previous pair, both
 * through FieldMerger. equals and hashCode first compare the base class and then both strings,
 * accepting null.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class KeyValueTO extends BaseTransferObject {

    /**
     * Both strings start empty rather than null. KeyValuesTO.indexOfKey calls getKey().equals
     * directly, so a pair with a null key makes that lookup throw.
     */
    public String key = "";

    public String value = "";

    public static final KeyValueTO defaultInstance = new KeyValueTO();

    static {
        defaultInstance.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeString(this.key);
        dataWriter.writeString(this.value);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException when the argument is not a KeyValueTO. The other
        // pair's value goes first to each merge call.
        KeyValueTO other = (KeyValueTO) baseTransferObject;
        this.key = FieldMerger.merge(other.key, this.key);
        this.value = FieldMerger.merge(other.value, this.value);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle target) {
        super.markIncomplete(previous, target);
        KeyValueTO previousTO = (KeyValueTO) previous;
        KeyValueTO targetTO = (KeyValueTO) target;
        // Without a previous pair both strings are copied. Otherwise each one becomes
        // FieldMerger.delta of its previous and current value.
        targetTO.key = previousTO != null ? FieldMerger.delta(previousTO.key, this.key) : this.key;
        targetTO.value = previousTO != null ? FieldMerger.delta(previousTO.value, this.value) : this.value;
    }

    public boolean canEqual(Object o) {
        return o instanceof KeyValueTO;
    }

    @Override
    public KeyValueTO merge(NodeHandle previous) {
        checkComplete();
        KeyValueTO result = new KeyValueTO();
        markIncomplete(previous, result);
        return result;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KeyValueTO)) {
            return false;
        }
        KeyValueTO other = (KeyValueTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String thisKey = this.key;
        String otherKey = other.key;
        if (thisKey == null ? otherKey != null : !thisKey.equals(otherKey)) {
            return false;
        }
        String thisValue = this.value;
        String otherValue = other.value;
        if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String thisKey = this.key;
        result = result * 59 + (thisKey == null ? 0 : thisKey.hashCode());
        String thisValue = this.value;
        // Worked case with a base hash of 0 and both strings null: 59 * 59 = 3481, then 3481 * 59
        // = 205379.
        return result * 59 + (thisValue != null ? thisValue.hashCode() : 0);
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // The key is read before the value, to match onMessageSent.
        this.key = dataReader.readString();
        this.value = dataReader.readString();
    }

    @Override
    public String toString() {
        return "KeyValueTO(super=" + super.toString() + ", key=" + key + ", value=" + value + ")";
    }

}
