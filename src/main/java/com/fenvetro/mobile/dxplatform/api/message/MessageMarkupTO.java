/*
 * Holds two ints named from and to and a string key, with a shared default instance. It serializes
 * with no protocol version check, writing from, key and to in that order after the superclass
 * data, and reads them back in the same order. diff, merge and markIncomplete handle each field
 * through FieldMerger. Equality compares the ints directly and key with a null-safe equals.
 */
package com.fenvetro.mobile.dxplatform.api.message;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MessageMarkupTO extends BaseTransferObject {

    public static final MessageMarkupTO defaultInstance =
            new MessageMarkupTO();

    static {
        defaultInstance.isLeaf();
    }

    public int from;
    public int to;
    public String key = "";

    @Override
    public void onMessageSent(DataWriter output)
            throws IOException {
        super.onMessageSent(output);
        {
            // The order from, key, to differs from the declaration order, and onMessageReceived
            // has to mirror it exactly.
            output.writeInt(this.from);
            output.writeString(key);
            output.writeInt(this.to);
        }
    }

    @Override
    public void diff(BaseTransferObject input) {
        super.diff(input);
        MessageMarkupTO other =
                (MessageMarkupTO) input;
        this.from = FieldMerger.merge(other.from, from);
        this.key = FieldMerger.merge(other.key, key);
        this.to = FieldMerger.merge(other.to, to);
    }

    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        // The parameters named from and to hide the int fields, so the fields are reached as
        // this.from and this.to. Without the this prefix those names would refer to the NodeHandle
        // parameters.
        super.markIncomplete(from, to);
        MessageMarkupTO toEx = (MessageMarkupTO) to;
        MessageMarkupTO fromEx = (MessageMarkupTO) from;
        toEx.from = ((fromEx == null) ? this.from : FieldMerger.delta(fromEx.from, this.from));
        toEx.key = ((fromEx == null) ? key : FieldMerger.delta(fromEx.key, key));
        // A null fromEx copies each value. Otherwise each field stores FieldMerger.delta of the
        // baseline value and this object's value.
        toEx.to = ((fromEx == null) ? this.to : FieldMerger.delta(fromEx.to, this.to));
    }

    public boolean canEqual(final Object other) {
        return other instanceof MessageMarkupTO;
    }

    @Override
    public MessageMarkupTO merge(NodeHandle updateRaw) {
        // The returned object is always new, filled by markIncomplete with this object as source
        // and updateRaw as baseline.
        checkComplete();
        MessageMarkupTO ret = new MessageMarkupTO();
        markIncomplete(updateRaw, ret);
        return ret;
    }

    public int getFrom() {
        return from;
    }

    public String getKey() {
        return key;
    }

    public int getTo() {
        return to;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageMarkupTO)) return false;
        final MessageMarkupTO other = (MessageMarkupTO) o;
        // Asking canEqual from the other side keeps equals symmetric for subclasses.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        if (this.from != other.from) return false;
        if (this.to != other.to) return false;
        final Object this$key = this.key;
        final Object other$key = other.key;
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // For example, with super.hashCode() at 0, from 1, to 2 and key null, the result goes 59,
        // then 59*59 + 1 = 3482, then 3482*59 + 2 = 205440, then 205440*59 = 12120960. The int
        // arithmetic wraps on overflow without error.
        int result = PRIME + super.hashCode();
        result = result * PRIME + this.from;
        result = result * PRIME + this.to;
        final Object $key = this.key;
        result = result * PRIME + ($key == null ? 0 : $key.hashCode());
        return result;
    }

    @Override
    public void onMessageReceived(DataReader input)
            throws IOException {
        super.onMessageReceived(input);
        {
            // These reads must stay in the same order as the writes in onMessageSent.
            this.from = input.readInt();
            this.key = input.readString();
            this.to = input.readInt();
        }
    }

    @Override
    public String toString() {
        return "MessageMarkupTO(" +
                "super=" + super.toString() +
                ", from=" + from +
                ", to=" + to +
                ", key=" + key +
                ')';
    }

}
