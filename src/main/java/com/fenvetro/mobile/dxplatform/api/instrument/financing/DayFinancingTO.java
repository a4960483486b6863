/*
 * Holds one day's financing values, a day number plus long and short amounts, and moves them
 * across the versioned protocol. The send and receive methods reject protocol versions below 29.
 * Both handle day, then the long value, then the short value. diff and markIncomplete combine
 * instances field by field through FieldMerger, and merge builds a fresh instance via
 * markIncomplete. equals, hashCode and toString cover all three fields plus the superclass state.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.financing;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class DayFinancingTO extends BaseTransferObject {
    public static final DayFinancingTO INSTANCE = new DayFinancingTO();

    static {
        INSTANCE.isLeaf();
    }

    public int day;
    public long financingValueShort;
    public long financingValueLong;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // Versions below 29 throw InvalidObjectException after the superclass has written its
        // part; at 29 or above, the three fields follow.
        if (protocolVersion < 29) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

        // The long value is written before the short one, the reverse of their declaration order.
        // onMessageReceived reads in this same order, so the two methods must change together.
        dataWriter.writeInt(this.day);
        dataWriter.writeLong(this.financingValueLong);
        dataWriter.writeLong(this.financingValueShort);
    }

    @Override
    public void diff(BaseTransferObject prev) {
        super.diff(prev);
        // prev must be a DayFinancingTO or a ClassCastException follows. Each of the three fields
        // is then reassigned from FieldMerger.merge of prev's value and this instance's value.
        DayFinancingTO b = (DayFinancingTO) prev;
        day = FieldMerger.merge(b.day, this.day);
        financingValueLong = FieldMerger.merge(b.financingValueLong, this.financingValueLong);
        financingValueShort = FieldMerger.merge(b.financingValueShort, this.financingValueShort);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle to) {
        // With a null prev, each field of to is a straight copy of this instance's value;
        // otherwise it becomes FieldMerger.delta of prev's value and this one. to must be a
        // non-null DayFinancingTO because its fields are written directly.
        super.markIncomplete(prev, to);
        ((DayFinancingTO)to).day = ((DayFinancingTO)prev) == null ? this.day
                : FieldMerger.delta(((DayFinancingTO)prev).day, this.day);
        ((DayFinancingTO)to).financingValueLong = ((DayFinancingTO)prev) == null ? this.financingValueLong
                : FieldMerger.delta(((DayFinancingTO)prev).financingValueLong, this.financingValueLong);
        ((DayFinancingTO)to).financingValueShort = ((DayFinancingTO)prev) == null ? this.financingValueShort
                : FieldMerger.delta(((DayFinancingTO)prev).financingValueShort, this.financingValueShort);
    }

    public boolean canEqual(Object other) {
        return other instanceof DayFinancingTO;
    }

    @Override
    public DayFinancingTO merge(NodeHandle target) {
        // Delegates the copying to markIncomplete with target as prev, so the new instance holds
        // this object's values when target is null.
        this.checkComplete();
        DayFinancingTO instance = new DayFinancingTO();
        this.markIncomplete(target, instance);
        return instance;
    }

    public int getDay() {
        return this.day;
    }

    public long getFinancingValueLong() {
        return this.financingValueLong;
    }

    public final String formatFinancingValueLong() {
        return Decimal.format(this.financingValueLong);
    }

    public long getFinancingValueShort() {
        return this.financingValueShort;
    }

    public final String formatFinancingValueShort() {
        return Decimal.format(this.financingValueShort);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DayFinancingTO)) {
            return false;
        } else {
            DayFinancingTO other = (DayFinancingTO) o;
            // Type, canEqual and superclass checks come first. The three primitive fields are then
            // compared directly, with no null handling needed.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.day != other.day) {
                return false;
            } else if (this.financingValueShort != other.financingValueShort) {
                return false;
            } else {
                return this.financingValueLong == other.financingValueLong;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + this.day;
        // Longs are folded by XOR-ing their high and low halves. A financingValueShort of -1 has
        // all ones in both halves, so the XOR and cast give 0, the same contribution as a value of
        // 0.
        result = result * 59 + (int) (this.financingValueShort ^ this.financingValueShort >>> 32);
        long $financingValueLong = this.financingValueLong;
        result = result * 59 + (int) ($financingValueLong ^ $financingValueLong >>> 32);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 29) {
            throw new InvalidObjectException(
                    "Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }

        // Reads day, then the long value, then the short value, matching the order onMessageSent
        // writes. Any mismatch between the two methods would swap the two amounts.
        this.day = dataReader.readInt();
        this.financingValueLong = dataReader.readLong();
        this.financingValueShort = dataReader.readLong();
    }

    @Override
    public String toString() {
        // Amounts are shown through Decimal.format, and short is listed before long here, unlike
        // the wire order.
        return "DayFinancingTO(super=" + super.toString() + ", day=" + this.day + ", financingValueShort="
                + this.formatFinancingValueShort() + ", financingValueLong=" + this.formatFinancingValueLong()
                + ")";
    }
}
